/*
 * Holds the four view ids that FrameHintView binds: the pop-up hint container, text, icon and
 * animation. They are always taken from the same R.id constants, and the class provides value
 * equality, hashing and a text form.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.HashUtils;

public final class HintViewIds {
    public final int containerId;
    public final int textId;
    public final int iconId;
    public final int animationId;

    public HintViewIds() {
        int sns_frame_popup_hint_container = R.id.sns_frame_popup_hint_container;
        int sns_text = R.id.sns_text;
        int sns_icon = R.id.sns_icon;
        int sns_animation = R.id.sns_animation;
        this.containerId = sns_frame_popup_hint_container;
        this.textId = sns_text;
        this.iconId = sns_icon;
        this.animationId = sns_animation;
    }

    /**
     * Starts from containerId * 31 and folds in textId and iconId through HashUtils.combine with
     * factor 31. animationId is added last, without another multiplication.
     */
    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.containerId) * 31;
        int withText = HashUtils.combine(this.textId, hash, 31);
        int withIcon = HashUtils.combine(this.iconId, withText, 31);
        return Integer.hashCode(this.animationId) + withIcon;
    }

    @Override
    public final String toString() {
        // Prints with the prefix Views, not HintViewIds.
        return "Views(containerId=" + this.containerId + ", textId=" + this.textId + ", iconId=" + this.iconId + ", animationId=" + this.animationId + ")";
    }

    /**
     * Compares all four ids. Since every instance is built from the same constants, any two
     * instances are equal.
     */
    @Override
    public final boolean equals(Object var1) {
        if (this == var1) {
            return true;
        } else if (!(var1 instanceof HintViewIds)) {
            return false;
        } else {
            HintViewIds other = (HintViewIds) var1;
            if (this.containerId != other.containerId) {
                return false;
            } else if (this.textId != other.textId) {
                return false;
            } else if (this.iconId != other.iconId) {
                return false;
            } else {
                return this.animationId == other.animationId;
            }
        }
    }
}
