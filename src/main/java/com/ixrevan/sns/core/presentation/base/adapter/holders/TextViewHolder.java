/*
 * View holder whose constructor requires a TextView item view through a cast, and whose bind
 * requires each item to be an AdapterItem, failing with ClassCastException for other types.
 */
package com.ixrevan.sns.core.presentation.base.adapter.holders;

import android.view.View;
import android.widget.TextView;

import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder;
import com.ixrevan.sns.internal.core.presentation.base.adapter.AdapterItem;

public final class TextViewHolder extends BaseViewHolder {
    public static final int TEXT_VIEW_TYPE = 0;

    public TextViewHolder(View view) {
        super(view);
        // The item view has to be a TextView
        TextView textView = (TextView) view;
    }

    @Override
    public final void bind(Object item, int position) {
        AdapterItem adapterItem = (AdapterItem) item;
    }
}
