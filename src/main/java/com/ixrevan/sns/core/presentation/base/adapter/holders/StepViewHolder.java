/*
 * Binds a step item into an SNSStepView. It sets a title and an optional subtitle resolved with
 * the view's context, and a start icon looked up by step or document type through the icon handler
 * on DebugFlags.instance. It also sets the step state and clears the end icon.
 */
package com.ixrevan.sns.core.presentation.base.adapter.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder;
import com.ixrevan.sns.core.widget.SNSStepView;
import com.ixrevan.sns.core.widget.SNSStepViewExtensionsKt;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.common.StringResolver;
import com.ixrevan.sns.internal.core.presentation.base.adapter.AdapterItem;
import com.ixrevan.sns.internal.core.presentation.base.adapter.StepAdapterItem;
import com.ixrevan.sns.internal.core.presentation.base.adapter.SNSDocumentViewTypeInfo;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;

public final class StepViewHolder extends BaseViewHolder {
    public static final int STEP_VIEW_TYPE = 0;

    public StepViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(Object item, int position) {
        AdapterItem adapterItem = (AdapterItem) item;
        if (adapterItem instanceof StepAdapterItem) {
            View view = this.itemView;
            // Item views that are not an SNSStepView are skipped.
            SNSStepView sNSStepView = view instanceof SNSStepView ? (SNSStepView) view : null;
            if (sNSStepView != null) {
                StepAdapterItem stepAdapterItem = (StepAdapterItem) adapterItem;
                CharSequence resolve = StringResolver.resolve(stepAdapterItem.title, sNSStepView.getContext());
                sNSStepView.setTitle(resolve);
                // A title that resolves to zero length is replaced by three spaces, so the shown
                // title is never empty.
                if (resolve.length() == 0) {
                    sNSStepView.setTitle("   ");
                }
                CharSequence subtitle = stepAdapterItem.subtitle;
                sNSStepView.setSubtitle(subtitle != null ? StringResolver.resolve(subtitle, sNSStepView.getContext()) : null);
                Context context = sNSStepView.getContext();
                // Video identification steps use the icon named by the VIDEO_IDENT step type
                // value; every other step uses its document type's value as the icon name.
                Drawable onResolveIcon = stepAdapterItem.viewTypeInfo.type == SNSDocumentViewTypeInfo.Type.VIDEO_IDENTIFICATION ? DebugFlags.instance.getIconHandler().onResolveIcon(context, new StepTypeValue("VIDEO_IDENT").getValue()) : DebugFlags.instance.getIconHandler().onResolveIcon(context, stepAdapterItem.viewTypeInfo.documentType.getType().getValue());
                sNSStepView.setIconStart(onResolveIcon);
                SNSStepViewExtensionsKt.setSnsStepState(sNSStepView, stepAdapterItem.stepState);
                // The end icon is cleared on every bind, so a recycled view never keeps one from
                // an earlier item.
                sNSStepView.setIconEnd(null);
            }
        }
    }
}
