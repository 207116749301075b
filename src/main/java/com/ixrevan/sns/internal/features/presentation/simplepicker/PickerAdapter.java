/*
 * Feeds a fixed list of picker items into a RecyclerView, shows one text row per item, and reports
 * taps through a callback. The full list is kept in items and submitted once at construction. The
 * PickerFilter built here later submits filtered subsets of that same list, and the diff callback
 * decides which rows change. Each row is inflated from the item layout and wrapped in a binding
 * whose root and text view are the same text view. The row then gets the click callback through
 * its view holder.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.databinding.ListItemPickerBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PickerAdapter extends ListAdapter implements Filterable {
    /**
     * Filtering never changes this list: the filter searches it on every query, so an empty query
     * brings back every row.
     */
    public final List<SimplePickerItem> items;
    public final Function1<? super SimplePickerItem, Unit> onItemClick;
    public final PickerFilter filter;

    public PickerAdapter(List<SimplePickerItem> list, Function1<? super SimplePickerItem, Unit> function1) {
        super(new SimplePickerDiffCallback());
        this.items = list;
        this.onItemClick = function1;
        this.filter = new PickerFilter(this);
        submitList(list);
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.filter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        ((PickerViewHolder) viewHolder).bind((SimplePickerItem) getItem(i10));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sns_simple_picker_item, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root to be an SNSSubtitle2TextView, because the binding
        // uses that one view as both root and text.
        SNSSubtitle2TextView textView = (SNSSubtitle2TextView) view;
        ListItemPickerBinding binding = new ListItemPickerBinding(textView, textView);
        return new PickerViewHolder(binding, this.onItemClick);
    }
}
