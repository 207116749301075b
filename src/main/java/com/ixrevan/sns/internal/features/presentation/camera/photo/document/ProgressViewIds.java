/*
 * Fixed bundle of the three view ids that the upload progress UI binds: its container, its text
 * and its progress bar. UploadProgressPresenter reads these ids to bind its views, and equality
 * and hashing compare all three ids.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.HashCodeUtils;

public final class ProgressViewIds {
    public final int containerId;
    public final int textId;
    public final int progressId;
    /**
     * The only constructor always uses the same three R.id resources, so every instance is equal
     * to every other.
     */
    public ProgressViewIds() {
        int containerId = R.id.sns_upload_progress_container;
        int textId = R.id.sns_upload_progress_text;
        int progressId = R.id.sns_upload_progress;
        this.containerId = containerId;
        this.textId = textId;
        this.progressId = progressId;
    }
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progressId) + HashCodeUtils.combine(this.textId, Integer.hashCode(this.containerId) * 31, 31);
    }
    @Override
    public final String toString() {
        int containerId = this.containerId;
        int textId = this.textId;
        int progressId = this.progressId;
        // The label pieces and the three ids are passed in field order to helper calls that build
        // the text.
        return p.D_2.k(O0.f_2.r("Views(containerId=", ", textId=", ", progressId=", containerId, textId), progressId, ")");
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressViewIds)) {
            return false;
        }
        ProgressViewIds progressViewIds = (ProgressViewIds) obj;
        if (this.containerId != progressViewIds.containerId) {
            return false;
        }
        if (this.textId != progressViewIds.textId) {
            return false;
        }
        return this.progressId == progressViewIds.progressId;
    }
}
