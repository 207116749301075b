/*
 * Narrows the adapter's full item list to the items whose label contains the typed text, ignoring
 * case, and hands the result back to the adapter. performFiltering builds the result from
 * adapter.items. Android's Filter then passes that result to publishResults, which submits it to
 * the adapter.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;


import android.widget.Filter;


import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PickerFilter extends Filter {
    public final PickerAdapter adapter;

    public PickerFilter(PickerAdapter pickerAdapter) {
        this.adapter = pickerAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        List list;
        CharSequence charSequence2 = null;
        if (charSequence != null) {
            charSequence2 = StringsKt.trim(charSequence);
        }
        // A null query, an empty query or one made only of spaces returns adapter.items itself,
        // not a copy. For example, "  " trims to "" and every row shows again.
        if (charSequence2 == null || charSequence2.length() == 0) {
            list = this.adapter.items;
        } else {
            Iterable<SimplePickerItem> iterable = this.adapter.items;
            ArrayList arrayList = new ArrayList();
            for (SimplePickerItem simplePickerItem : iterable) {
                // The match ignores case and uses the trimmed query, so " ger " matches the label
                // "Germany".
                if (StringsKt.contains(simplePickerItem.label, charSequence2, true)) {
                    arrayList.add(simplePickerItem);
                }
            }
            list = arrayList;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = list;
        filterResults.count = list.size();
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // A missing or non-list result submits CollectionsKt.emptyList() instead of leaving the old rows in place.
        Object obj = filterResults != null ? filterResults.values : null;
        List list = obj instanceof List ? (List) obj : null;
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        this.adapter.submitList(list);
    }
}
