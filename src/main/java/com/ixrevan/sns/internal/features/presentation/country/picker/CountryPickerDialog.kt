/*
 * Shows a country list that can be searched and picked from. The selection flows from the adapter
 * into a presenter, and from the presenter's `selectionFlow` back into the dialog. A row click
 * (`CountryItemClickHandler`) replaces or toggles the adapter's selected set and pushes it into
 * the adapter's state flow. The presenter copies that set into its own `StateFlow`, and the dialog
 * collects the presenter's flow. In single mode each value is a pick. In multiple mode each value
 * is the count line under the list. The `picked` flag records whether a pick or confirmation
 * happened, so `onDismiss` reports a plain close only.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.core.widget.SNSCheckBox
import com.ixrevan.sns.core.widget.SNSFlagView
import com.ixrevan.sns.core.widget.applicantData.`SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1`
import com.ixrevan.sns.databinding.SnsCountriesListMultiselectItemBinding
import com.ixrevan.sns.internal.features.presentation.common.BaseDialogFragment
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * A searchable list of [countries] to pick from, run by its presenter ([CountryPickerContract]): in
 * SINGLE mode a click picks the country ([SingleSelectionPresenter], [SingleSelectionListener]); in
 * MULTIPLE mode clicks check countries, the line under the list counts them and the toolbar's
 * option button confirms them ([CountryPickerPresenter], [multiListener]). Closing without a pick
 * reports onDismiss.
 */
internal class CountryPickerDialog : BaseDialogFragment() {

    /**
     * Parcelable by hand so that a mode can be put into a `Parcel` or `Bundle`.
     */
    enum class SelectionMode : Parcelable {
        SINGLE, MULTIPLE;

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object {
            @JvmField
            val CREATOR = SelectionModeCreator()
        }
    }

    /**
     * `countries` through `multiListener` are plain properties set by the caller before the dialog
     * is shown. They are not saved to the instance state.
     */
    var countries: List<CountryItem> = emptyList()
    var selected: Set<CountryItem> = emptySet()
    var mode = SelectionMode.SINGLE
    var singleListener: SingleSelectionListener? = null
    var multiListener: `SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1`? = null
    /**
     * Set before a confirmation or a single pick is handed on, so that the dismissal which may
     * follow does not also report `onDismiss`.
     */
    private var picked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a recreation the listeners are gone because they are not saved, so the dialog
        // closes at once. It reports nothing, since no listener is left.
        if (savedInstanceState != null && singleListener == null && multiListener == null) return dismiss()
        val presenter: CountryPickerContract =
            if (mode == SelectionMode.MULTIPLE) CountryPickerPresenter(this, multiListener) else SingleSelectionPresenter(singleListener, this)
        // `SingleSelectionPresenter`'s config has `showCheckboxes` false. So `multiple` is true
        // only when the presenter built for MULTIPLE mode enables checkboxes, and that one flag
        // drives the adapter, the toolbar option button and the collector below.
        val multiple = presenter.config.showCheckboxes
        val adapter = CountryPickerAdapter(countries, selected, true, multiple)
        binding?.apply {
            toolbar.setOnCloseButtonClickListener { dismiss() }
            toolbar.setOptionButtonVisible(multiple)
            toolbar.optionButtonDrawable = requireContext().getDrawable(android.R.drawable.checkbox_on_background)
            // `picked` is set before `confirmSelection`, so a dismissal triggered by confirming is
            // not reported as a plain close.
            toolbar.setOnOptionButtonClickListener {
                picked = true
                presenter.confirmSelection()
            }
            setupInput(searchInput)
            searchInput.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                // Every text change refilters the list with the current text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = adapter.filter.filter(s)
                override fun afterTextChanged(s: Editable?) = Unit
            })
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setupRecycler()
            recyclerView.adapter = adapter
            // Starts hidden. In multiple mode the collector below shows it only while the count
            // line is non-null.
            hiddenView.visibility = View.GONE
        }
        // The presenter starts copying the adapter's selections before the dialog starts
        // collecting the presenter's flow.
        presenter.observeAdapter(adapter)
        @Suppress("UNCHECKED_CAST")
        val selection = presenter.selectionFlow as Flow<Any?>
        viewLifecycleOwner.lifecycleScope.launch {
            selection.collect { value ->
                if (multiple) {
                    // In multiple mode the value is the count text, or null when nothing is
                    // checked, and null hides the line.
                    val line = binding?.hiddenView as android.widget.TextView?
                    line?.setText(value as CharSequence?)
                    line?.isVisible = value != null
                } else {
                    // In single mode every value that reaches here is a pick. `picked` is set
                    // before the pick is passed on, so a dismissal afterwards is not reported as a
                    // cancel.
                    picked = true
                    @Suppress("UNCHECKED_CAST")
                    (SelectionSuspendLambda(presenter as SingleSelectionPresenter, this@CountryPickerDialog, null) as suspend (Any?) -> Any?).invoke(value)
                }
            }
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Only a close with no pick or confirmation notifies the listeners that are set.
        if (!picked) {
            singleListener?.onDismiss()
            multiListener?.onDismiss()
        }
    }
}

/**
 * The presenter of a single pick: the list's selections after the one it opened with, each a
 * country picked (NestedItemsFlow over ItemsCollectorFlow); no checkboxes, no confirmation.
 */
internal class SingleSelectionPresenter(@JvmField val listener: SingleSelectionListener?, private val dialog: CountryPickerDialog) :
    CountryPickerContract {
    /**
     * Starts as null, which `filterNotNull` drops. Because it is a `StateFlow`, a set equal to the
     * current one is not emitted again.
     */
    private val selectedState = MutableStateFlow<Any?>(null)
    private val config = PickerConfig(false)

    override fun confirmSelection() = Unit

    override fun getConfig() = config

    /**
     * Only non-null selections from the adapter reach the stages that turn them into picks.
     */
    override fun getSelectionFlow(): Flow<*> = NestedItemsFlow(ItemsCollectorFlow(selectedState.filterNotNull()))

    @Suppress("UNCHECKED_CAST")
    override fun observeAdapter(adapter: CountryPickerAdapter) {
        // Runs in the fragment's `lifecycleScope`, not in the view's scope, and copies each
        // adapter selection into `selectedState`.
        dialog.lifecycleScope.launch { (adapter.selectionFlow as Flow<Any?>).collect { selectedState.value = it } }
    }
}

/** Shows one country (flag, name, and a checkbox in multi-selection); a click goes to [clickHandler]. */
internal class CountryItemViewHolder(
    private val binding: SnsCountriesListMultiselectItemBinding,
    private val clickHandler: CountryItemClickHandler,
    private val multiSelect: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is set again on every bind, so a recycled holder always reports the item it
     * currently shows.
     */
    fun bind(item: CountryItem, checked: Boolean) {
        (binding.icon as SNSFlagView).countryCode = item.code
        binding.text1.text = item.name
        (binding.snsCheckbox as SNSCheckBox).visibility = if (multiSelect) View.VISIBLE else View.GONE
        binding.snsCheckbox.isChecked = checked
        itemView.setOnClickListener { clickHandler.onClick(item) }
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}

/** A click on a country: in multi-selection it checks or unchecks it, else it is the pick. */
internal class CountryItemClickHandler(private val adapter: CountryPickerAdapter) {
    @Suppress("UNCHECKED_CAST")
    fun onClick(item: CountryItem) {
        val selection = adapter.selectedItems as Set<CountryItem>
        // In single mode the new set is just the clicked item. In multiple mode the item is
        // toggled: with {FR}, a click on DE gives {FR, DE}, and then a click on FR gives {DE}.
        val next = if (!adapter.multiSelect) setOf(item) else if (item in selection) selection - item else selection + item
        adapter.selectedItems = next
        (adapter._selectionState as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = next
        // Every row is rebound because more than one checkbox can change, for example the old and
        // the new item in single mode.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}

/** Countries whose name contains the query (ignoring case); an empty query gives all. */
internal class CountryItemFilter(private val adapter: CountryPickerAdapter) : android.widget.Filter() {
    @Suppress("UNCHECKED_CAST")
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null query becomes "", and the query is trimmed first. For example, "  ger " matches
        // both "Germany" and "Nigeria" because the match ignores case and looks anywhere in the
        // name.
        val query = constraint?.trim()?.toString().orEmpty()
        val items = (adapter.items as List<CountryItem>).filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) }
        return FilterResults().apply { values = items; count = items.size }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Null results, or values that are not a `List`, give an empty list. Results are ordered
        // by `sortSelectedFirst` before they are submitted.
        adapter.submitList(adapter.sortSelectedFirst(results?.values as? List<*> ?: emptyList<Any>()))
    }
}

internal class CountryItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
    /**
     * Two items are the same row when their codes match. Their contents are equal when their codes
     * and names are both equal, as data class equality compares them.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as CountryItem).code == (newItem as CountryItem).code
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
