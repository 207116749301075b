package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.util.AttributeSet
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/**
 * A choice of one country from [setItems]: a click opens the list of names. The field's value is
 * the chosen country's name; [getSelectedCountry] is the country of that name.
 */
class SNSApplicantDataSelectionCountryFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private var items: List<CountryItem> = emptyList()

    var onCountrySelectedCallback: ((CountryItem) -> Unit)? = null

    init {
        addPickerInput {
            SNSAlertDialogBuilder(context)
                .setTitle(label)
                .setItems(items.map { it.name }.toTypedArray()) { dialog, which ->
                    value = items[which].name
                    onCountrySelectedCallback?.invoke(items[which])
                    dialog.dismiss()
                }
                .show()
        }
    }

    fun setItems(items: List<CountryItem>) {
        this.items = items
    }

    fun getSelectedCountry(): CountryItem? = value.takeIf { it.isNotEmpty() }?.let { name -> items.firstOrNull { it.name == name } }
}

/** A choice of several countries from [setItems]; the chosen names show joined in the field. */
class SNSApplicantDataMultipleCountrySelectionFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private var items: List<CountryItem> = emptyList()

    var onCountrySelectionChanged: (() -> Unit)? = null

    var selectedCountries: List<CountryItem> = emptyList()
        set(value) {
            field = value
            setTextSilently(value.joinToString(", ") { it.name })
        }

    init {
        addPickerInput {
            val checked = BooleanArray(items.size) { items[it] in selectedCountries }
            SNSAlertDialogBuilder(context)
                .setTitle(label)
                .setMultiChoiceItems(items.map { it.name }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    selectedCountries = items.filterIndexed { index, _ -> checked[index] }
                    onCountrySelectionChanged?.invoke()
                }
                .show()
        }
    }

    fun setItems(items: List<CountryItem>) {
        this.items = items
    }
}
