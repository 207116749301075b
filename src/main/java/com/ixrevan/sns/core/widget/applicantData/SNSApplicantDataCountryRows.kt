package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.country.picker.SingleSelectionListener

/** Where a row shows its picker dialog: the fragment the row is in, else its activity. */
internal fun View.pickerFragmentManager(): FragmentManager = try {
    FragmentManager.findFragment<Fragment>(this).childFragmentManager
} catch (e: IllegalStateException) {
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first().supportFragmentManager
}

/**
 * A choice of one country from [setItems]: a click opens the country picker (CountryPickerDialog),
 * searchable. The field's value is the chosen country's name; [getSelectedCountry] is the country
 * of that name.
 */
class SNSApplicantDataSelectionCountryFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs), SingleSelectionListener {

    private var items: List<CountryItem> = emptyList()

    var onCountrySelectedCallback: ((CountryItem) -> Unit)? = null

    init {
        addPickerInput {
            val dialog = CountryPickerDialog()
            dialog.countries = items
            dialog.selected = setOfNotNull(getSelectedCountry())
            dialog.singleListener = this
            dialog.show(pickerFragmentManager(), "CountryPickerDialog")
        }
    }

    override fun onItemSelected(item: CountryItem) {
        value = item.name
        onCountrySelectedCallback?.invoke(item)
    }

    override fun onDismiss() = Unit

    fun setItems(items: List<CountryItem>) {
        this.items = items
    }

    fun getSelectedCountry(): CountryItem? = value.takeIf { it.isNotEmpty() }?.let { name -> items.firstOrNull { it.name == name } }
}

/**
 * A choice of several countries from [setItems]: a click opens the country picker in multiple
 * selection ([openSelector]); the chosen names show joined in the field.
 */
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
        addPickerInput { openSelector() }
    }

    /** Opens the picker; its confirmed countries come back through the selector's listener. */
    fun openSelector() {
        val dialog = CountryPickerDialog()
        dialog.countries = items
        dialog.selected = selectedCountries.toSet()
        dialog.mode = CountryPickerDialog.SelectionMode.MULTIPLE
        dialog.multiListener = `SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1`(this)
        dialog.show(pickerFragmentManager(), "CountryPickerDialog")
    }

    fun setItems(items: List<CountryItem>) {
        this.items = items
    }
}
