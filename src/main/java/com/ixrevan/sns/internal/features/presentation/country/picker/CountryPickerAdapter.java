/*
 * Backs a filterable RecyclerView list of CountryItem rows, with rows diffed by
 * CountryItemDiffCallback. The constructor may sort items by locale-aware name, then in
 * multi-select mode moves the selected items to the front, and submits the result. At bind time
 * each row's checked flag comes from selectedItems. Every view holder gets a click handler built
 * with this adapter. The initial selection is also exposed through a MutableStateFlow.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSCheckBox;
import com.ixrevan.sns.core.widget.SNSFlagView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.databinding.SnsCountriesListMultiselectItemBinding;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import androidx.viewbinding.ViewBindings;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CountryPickerAdapter extends ListAdapter implements Filterable {
    public final CountryItemFilter filter;
    /**
     * Compares names using the collation rules of DebugFlags.locale, not raw character codes, so
     * accented names sort where that locale expects.
     */
    public final Collator collator;
    public final MutableStateFlow _selectionState;
    /**
     * The same object as _selectionState; both start with the set passed to the constructor.
     */
    public final MutableStateFlow selectionFlow;
    /**
     * The list after the optional name sort, before selected items are moved to the front.
     */
    public final List items;
    public final boolean multiSelect;

    // Items placed ahead of the others; empty unless multi-selection is enabled.
    public final Set preselected;
    /**
     * Decides the checked flag passed to each row in onBindViewHolder; it starts as the
     * constructor's selected set.
     */
    public Set selectedItems;

    public CountryPickerAdapter(List items, Set selected, boolean sortByName, boolean multiSelect) {
        super(new CountryItemDiffCallback());
        this.multiSelect = multiSelect;
        this.collator = Collator.getInstance(DebugFlags.locale);
        Comparator<CountryItem> byName = (first, second) -> compareByName(this, first, second);
        this.filter = new CountryItemFilter(this);
        // Without sorting, the caller's list is used as given.
        List sortedWith = sortByName ? CollectionsKt.sortedWith(items, byName) : items;
        this.items = sortedWith;
        // In single-select mode this set is empty, so sortSelectedFirst returns the list unchanged
        // and selected items keep their place.
        this.preselected = multiSelect ? selected : SetsKt.emptySet();
        this.selectedItems = selected;
        this._selectionState = StateFlowKt.MutableStateFlow(selected);
        this.selectionFlow = this._selectionState;
        submitList(sortSelectedFirst(sortedWith));
    }

    public static final int compareByName(CountryPickerAdapter adapter, CountryItem first, CountryItem second) {
        return adapter.collator.compare(first.name, second.name);
    }

    /**
     * Stable partition: with [A, B, C, D] and preselected {C, A}, the result is [A, C, B, D], and
     * each group keeps its input order.
     */
    public final List sortSelectedFirst(List list) {
        // With nothing to move, the same list object is returned and no copies are made.
        if (this.preselected.isEmpty()) {
            return list;
        }
        ArrayList preselectedItems = new ArrayList();
        ArrayList otherItems = new ArrayList();
        for (Object obj : list) {
            if (this.preselected.contains((CountryItem) obj)) {
                preselectedItems.add(obj);
            } else {
                otherItems.add(obj);
            }
        }
        return CollectionsKt.plus(preselectedItems, otherItems);
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountryItemViewHolder holder = (CountryItemViewHolder) viewHolder;
        CountryItem countryItem = (CountryItem) getItem(position);
        // Whether the row is checked is read from selectedItems at bind time, so that set must be
        // current before rows are rebound.
        holder.bind(countryItem, this.selectedItems.contains(countryItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemType = CountryItemViewHolder.ITEM_TYPE;
        CountryItemClickHandler clickHandler = new CountryItemClickHandler(this);
        boolean multiSelect = this.multiSelect;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sns_countries_list_multiselect_item, parent, false);
        // Tracks the child currently looked up, so a missing one can be reported by name.
        int missingId = android.R.id.icon;
        // Each lookup runs only if the one before it succeeded, so missingId is moved to the next
        // ID before each lookup.
        SNSFlagView flagView = (SNSFlagView) ViewBindings.findChildViewById(view, android.R.id.icon);
        if (flagView != null) {
            missingId = R.id.sns_checkbox;
            SNSCheckBox checkBox = (SNSCheckBox) ViewBindings.findChildViewById(view, missingId);
            if (checkBox != null) {
                missingId = android.R.id.text1;
                SNSSubtitle2TextView textView = (SNSSubtitle2TextView) ViewBindings.findChildViewById(view, android.R.id.text1);
                if (textView != null) {
                    SnsCountriesListMultiselectItemBinding binding = new SnsCountriesListMultiselectItemBinding(
                            (ConstraintLayout) view, flagView, checkBox, textView);
                    return new CountryItemViewHolder(binding, clickHandler, multiSelect);
                }
            }
        }
        // Reached when any of the three children is absent. missingId names the first one not
        // found; for example, sns_checkbox when the flag view exists but the checkbox does not.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
