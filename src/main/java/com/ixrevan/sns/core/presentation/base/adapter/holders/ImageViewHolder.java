/*
 * View holder whose constructor requires an SNSImageView item view through a cast, and whose bind
 * requires each item to be an AdapterItem, failing with ClassCastException otherwise.
 */
package com.ixrevan.sns.core.presentation.base.adapter.holders;

import android.view.View;

import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder;
import com.ixrevan.sns.core.widget.SNSImageView;
import com.ixrevan.sns.internal.core.presentation.base.adapter.AdapterItem;

public final class ImageViewHolder extends BaseViewHolder {
    public static final int IMAGE_VIEW_TYPE = 0;

    public ImageViewHolder(View view) {
        super(view);
        // The item view has to be an SNSImageView
        SNSImageView sNSImageView = (SNSImageView) view;
    }

    @Override
    public final void bind(Object item, int position) {
        AdapterItem adapterItem = (AdapterItem) item;
    }
}
