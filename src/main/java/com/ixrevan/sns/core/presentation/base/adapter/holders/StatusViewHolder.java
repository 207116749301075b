/*
 * Binds a status item into a row made of an optional icon, title and comment. The constructor
 * looks up the three child views once and wires the item click listener to the comment text. bind
 * maps the item's result state to an icon and a step state, then sets or hides the two texts. Each
 * child view is null-checked, so a layout may leave out any of them.
 */
package com.ixrevan.sns.core.presentation.base.adapter.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder;
import com.ixrevan.sns.core.presentation.base.adapter.ItemClickListener;
import com.ixrevan.sns.core.widget.SNSStepViewExtensionsKt;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.common.TextViewUtils;
import com.ixrevan.sns.internal.core.presentation.base.adapter.AdapterItem;
import com.ixrevan.sns.internal.core.presentation.base.adapter.StatusAdapterItem;
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState;

public final class StatusViewHolder extends BaseViewHolder {
    public static final int STATUS_VIEW_TYPE = 0;
    public final ImageView statusIcon;
    public final TextView commentView;
    public final TextView titleView;

    public StatusViewHolder(View view, ItemClickListener itemClickListener) {
        super(view);
        // findViewById yields null when the layout has no such id, and every later use checks for
        // that.
        this.statusIcon = (ImageView) view.findViewById(R.id.sns_status_icon);
        this.commentView = (TextView) view.findViewById(R.id.sns_status_comment);
        this.titleView = (TextView) view.findViewById(R.id.sns_status_title);
        TextView textView = this.commentView;
        if (textView != null) {
            // Clicks are wired only on the comment view, and only when that view exists.
            TextViewUtils.setClickListener(textView, itemClickListener);
        }
    }

    @Override
    public final void bind(Object item, int position) {
        AdapterItem adapterItem = (AdapterItem) item;
        // Items of any other AdapterItem type leave the row as it was.
        if (adapterItem instanceof StatusAdapterItem) {
            StatusAdapterItem statusAdapterItem = (StatusAdapterItem) adapterItem;
            SNSStepState resultType = statusAdapterItem.resultType;
            ImageView imageView2 = this.statusIcon;
            if (imageView2 != null) {
                // With no result type the icon is hidden.
                imageView2.setVisibility(resultType == null ? View.GONE : View.VISIBLE);
                Drawable drawable;
                if (resultType != null) {
                    // APPROVED takes the success icon and REJECTED takes the failure icon; any
                    // other state leaves the icon visible but with no drawable.
                    switch (resultType) {
                        case APPROVED:
                            drawable = DebugFlags.instance.getIconHandler().onResolveIcon(imageView2.getContext(), SNSIconHandler.SNSResultIcons.SUCCESS.getImageName());
                            break;
                        case REJECTED:
                            drawable = DebugFlags.instance.getIconHandler().onResolveIcon(imageView2.getContext(), SNSIconHandler.SNSResultIcons.FAILURE.getImageName());
                            break;
                        default:
                            drawable = null;
                            break;
                    }
                } else {
                    drawable = null;
                }
                imageView2.setImageDrawable(drawable);
                SNSStepState stepState = statusAdapterItem.resultType;
                // A null result type falls back to INIT, so the icon's step state is set on every
                // bind that reaches here, even while the icon is hidden.
                SNSStepViewExtensionsKt.setSnsStepState(imageView2, stepState == null ? SNSStepState.INIT : stepState);
            }
            TextView textView = this.titleView;
            if (textView != null) {
                ConfigurationUtils.setTextOrGone(textView, statusAdapterItem.title);
            }
            TextView textView2 = this.commentView;
            if (textView2 != null) {
                ConfigurationUtils.setTextOrGone(textView2, statusAdapterItem.comment);
            }
        }
    }
}
