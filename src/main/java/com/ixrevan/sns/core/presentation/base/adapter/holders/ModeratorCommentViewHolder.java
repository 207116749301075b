/*
 * Binds a moderator comment item into an SNSModeratorCommentView. It fills the subtitle with the
 * resolved comment text and the start icon with the notify icon.
 */
package com.ixrevan.sns.core.presentation.base.adapter.holders;

import android.view.View;

import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.presentation.base.adapter.BaseViewHolder;
import com.ixrevan.sns.core.widget.SNSModeratorCommentView;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.common.StringResolver;
import com.ixrevan.sns.internal.core.presentation.base.adapter.AdapterItem;
import com.ixrevan.sns.internal.core.presentation.base.adapter.ModeratorCommentAdapterItem;

public final class ModeratorCommentViewHolder extends BaseViewHolder {
    public static final int MODERATOR_COMMENT_VIEW_TYPE = 0;

    public ModeratorCommentViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(Object item, int position) {
        AdapterItem adapterItem = (AdapterItem) item;
        View view = this.itemView;
        // Any other item type or view type leaves the view untouched.
        if (adapterItem instanceof ModeratorCommentAdapterItem && view instanceof SNSModeratorCommentView) {
            SNSModeratorCommentView sNSModeratorCommentView = (SNSModeratorCommentView) view;
            sNSModeratorCommentView.setSubtitle(StringResolver.resolve(((ModeratorCommentAdapterItem) adapterItem).comment, sNSModeratorCommentView.getContext()));
            // The icon comes from the icon handler held by DebugFlags.instance, looked up by the
            // NOTIFY common icon's image name, so replacing that handler changes the icon.
            sNSModeratorCommentView.setIconStart(DebugFlags.instance.getIconHandler().onResolveIcon(sNSModeratorCommentView.getContext(), SNSIconHandler.SNSCommonIcons.NOTIFY.getImageName()));
        }
    }
}
