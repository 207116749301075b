/*
 * Three rows that choose from SelectionItem lists: a picker dialog, a radio group and a checkbox
 * list. Each row maps between items and its string value by item id. Changes made by code are kept
 * from the text callback, so only user choices are reported. The picker row does this through
 * setTextSilently; the radio and checkbox rows set a binding flag around their own changes. The
 * radio and checkbox rows find an item by its child index, so child order must match item order.
 */
package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.widget.SNSCheckBox
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerDialog
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerItem
import com.ixrevan.sns.internal.features.presentation.simplepicker.SimplePickerMarker

/**
 * A choice of one option from a list: a click opens the searchable list (SimplePickerDialog), whose
 * pick comes back through [setApplicantDataSelectItem]. The chosen option's id is the field's
 * value; a value that is no option's id shows as it is.
 */
class SNSApplicantDataSelectionFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs), SimplePickerMarker {

    /**
     * Set items before value: the value setter looks ids up in this list, and replacing items
     * later does not refresh the shown text.
     */
    var items: List<SelectionItem> = emptyList()

    var selectedItem: SelectionItem? = null
        set(value) {
            field = value
            // The field shows the item's label, while the value getter returns its id.
            setTextSilently(value?.label)
        }

    override var value: String
        get() = selectedItem?.id ?: super.value
        set(value) {
            // With items [a→Alpha], value "a" selects Alpha and shows "Alpha". Value "zz" matches
            // nothing, so the selection becomes null and "zz" is written as the text, which the
            // getter then returns.
            selectedItem = items.firstOrNull { it.id == value }
            if (selectedItem == null) super.value = value
        }

    init {
        addPickerInput {
            val dialog = SimplePickerDialog()
            // The dialog gets id and label pairs under extra_items; its choice comes back through
            // setApplicantDataSelectItem on this selection target.
            dialog.arguments = bundleOf("extra_items" to items.map { SimplePickerItem(it.id, it.label) }.toTypedArray())
            dialog.selectionTarget = this
            dialog.show(pickerFragmentManager(), "SimplePickerDialog")
        }
    }

    override fun setApplicantDataSelectItem(item: SimplePickerItem) {
        // The picked id is matched against this row's items. An unknown id clears the selection
        // and the text, so the callback then receives an empty string.
        selectedItem = items.firstOrNull { it.id == item.id }
        textChangedCallback?.invoke(value)
    }
}

/** A choice of one option, all options shown as radio buttons. */
class SNSApplicantDataRadioGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private val group = RadioGroup(context)
    private var binding = false

    init {
        content.addView(group)
        group.setOnCheckedChangeListener { _, checkedId ->
            if (!binding) textChangedCallback?.invoke(items.getOrNull(group.indexOfChild(group.findViewById<View>(checkedId)))?.id)
        }
    }

    var items: List<SelectionItem> = emptyList()
        set(value) {
            field = value
            // Keeps any check change during the rebuild from reaching the callback.
            binding = true
            group.removeAllViews()
            // Generated ids let check() and findViewById address each button. The child index
            // equals the item index.
            value.forEach { item -> group.addView(MaterialRadioButton(context).apply { id = View.generateViewId(); text = item.label }) }
            binding = false
        }

    var selectedItem: SelectionItem?
        get() = items.getOrNull(group.indexOfChild(group.findViewById<View>(group.checkedRadioButtonId)))
        set(value) {
            binding = true
            // Matching uses SelectionItem equality; a null or unknown item clears the check
            // instead.
            val index = items.indexOf(value)
            if (index >= 0) group.check(group.getChildAt(index).id) else group.clearCheck()
            binding = false
        }

    override var value: String
        get() = selectedItem?.id.orEmpty()
        set(value) {
            // An id with no matching item clears the check, and the getter then returns an empty
            // string.
            selectedItem = items.firstOrNull { it.id == value }
        }
}

/** A choice of any number of options, shown as checkboxes. */
class SNSApplicantDataMutilselectFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSApplicantDataBaseFieldView(context, attrs) {

    private var binding = false

    var items: List<SelectionItem> = emptyList()
        set(value) {
            field = value
            // The checkboxes replace every child of content. The getter and setter rely on child
            // index equaling item index.
            content.removeAllViews()
            value.forEach { item ->
                content.addView(SNSCheckBox(context).apply {
                    text = item.label
                    // Reports the ids of all checked boxes joined by commas. For example, a and c
                    // checked gives "a,c"; none checked gives an empty string.
                    setOnCheckedChangeListener { _, _ -> if (!binding) textChangedCallback?.invoke(selectedItems.joinToString(",") { it.id }) }
                })
            }
        }

    var selectedItems: List<SelectionItem>
        get() = items.filterIndexed { index, _ -> (content.getChildAt(index) as? SNSCheckBox)?.isChecked == true }
        set(value) {
            binding = true
            // Items found in the list by equality are checked and all others unchecked. The flag
            // stops each box from firing the callback for every single change.
            items.forEachIndexed { index, item -> (content.getChildAt(index) as? SNSCheckBox)?.isChecked = item in value }
            binding = false
        }
}
