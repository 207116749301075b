/*
 * Binds phone form items. It builds a phone kit from the item's countries and default code, and
 * wires formatting, validation and change reporting onto the phone view. bindPhoneField runs from
 * bindFieldView before the base bindField, while applyInputMask runs at the end of bindField, so a
 * formatted default is written only after the stored value has been set. On each text change the
 * kit's country code, its mask pattern and the field value go to the listener as three separate
 * attachment changes.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter

import com.ixrevan.sns.core.presentation.form.FormActionListener
import com.ixrevan.sns.core.presentation.form.FormFieldValues
import com.ixrevan.sns.core.presentation.form.FormValueResolver
import com.ixrevan.sns.core.presentation.form.model.FormFieldRules
import com.ixrevan.sns.core.presentation.form.viewutils.PhoneValueFormatter
import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView
import com.ixrevan.sns.core.widget.autocompletePhone.getPhoneKit
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.InternalField
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneField
import com.ixrevan.sns.internal.features.data.model.common.remote.PhoneCodeParser
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.log.Logger2

internal class PhoneFieldViewAdapter(
    view: SNSApplicantDataPhoneFieldView,
    listener: FormActionListener?,
    valueProvider: FormValueResolver,
) : BaseFieldViewAdapter(view, listener, valueProvider) {

    /**
     * These helper fields are rebuilt on every bind. The text callback reads the properties when
     * it runs, so it always reports against the item bound last.
     */
    private var countryField: InternalField? = null
    private var maskField: InternalField? = null

    override fun bindFieldView(
        view: SNSApplicantDataBaseFieldView,
        item: FormItem,
        position: Int,
    ) {
        bindPhoneField(view as SNSApplicantDataPhoneFieldView, item as PhoneField)
    }

    override fun applyInputMask(view: SNSApplicantDataBaseFieldView, item: FormItem) {
        // Both casts throw when the adapter is used with another view or item type.
        val field = view as SNSApplicantDataPhoneFieldView
        val phoneField = item as PhoneField
        // A formatted default is written only when countries exist, no value is stored yet, and
        // field.value is blank.
        if (phoneField.countries.isNotEmpty() && valueProvider.resolveValue(phoneField) == null && field.value.isBlank()) {
            PhoneValueFormatter.format(item)?.also { field.updateValueSilently(it) }
        }
    }

    private fun bindPhoneField(
        view: SNSApplicantDataPhoneFieldView,
        item: PhoneField,
    ) {
        // The helper fields are created before the empty-countries check, so they exist even when
        // no phone setup happens.
        countryField = FormFieldRules.createCountryCodeField(item)
        maskField = FormFieldRules.createCountryPhoneCodeField(item)

        val countries = item.countries.map { (key, value) ->
            CountryItem(key, value)
        }

        // With no countries, no kit or callbacks are set up in this method, and the base class
        // likewise leaves the value empty.
        if (countries.isEmpty()) {
            return
        }

        view.clear()

        // The kit holds the current country and mask, and the callbacks below read them.
        val kit = view.phoneInputLayout.getPhoneKit(item.countries, item.defaultCode)

        // The purifier returns the value formatted with the kit's mask pattern, or an empty string
        // when the kit has no mask.
        view.phoneNumberPurifier = {
            formatWithMask(kit, it)
        }
        // A validator is installed only for required fields.
        if (!item.isOptional) {
            view.phoneNumberValidator = {
                isPhoneValid(kit)
            }
        }

        view.textChangedCallback = { text ->
            Logger2.logger.v("SNSApplicantDataPhoneFieldView", "textChangedCallback: $text")
            kit.country?.also { country ->
                listener?.onFieldAttachmentChanged(countryField, country.code)
            }
            kit.mask?.also { mask ->
                listener?.onFieldAttachmentChanged(maskField, mask.pattern)
            }
            listener?.onFieldAttachmentChanged(item, FormFieldValues.getFieldValue(view, item))
        }
    }

    companion object {

        private fun formatWithMask(kit: PhoneKit, value: String): String {
            // Without a mask this returns an empty string rather than the raw input.
            return kit.mask?.let {
                PhoneCodeParser.format(it.pattern, value)
            } ?: ""
        }

        private fun isPhoneValid(kit: PhoneKit): Boolean {
            return kit.isValid()
        }

    }

}
