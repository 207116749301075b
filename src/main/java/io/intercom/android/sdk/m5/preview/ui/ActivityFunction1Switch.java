/*
 * Adapts three one-argument preview-screen actions to the single Function1 interface. Each
 * instance holds the IntercomPreviewActivity and an integer that selects the action. invoke casts
 * its argument and forwards it, with the activity, to the matching static handler.
 */
package io.intercom.android.sdk.m5.preview.ui;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Preview screen callbacks bound to the activity; lambdaId picks which body runs.
public final class ActivityFunction1Switch implements Function1 {
    public final int lambdaId;
    public final IntercomPreviewActivity activity;

    public ActivityFunction1Switch(IntercomPreviewActivity intercomPreviewActivity, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = intercomPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int i = this.lambdaId;
        IntercomPreviewActivity intercomPreviewActivity = this.activity;
        // Id 0 expects a List to send and id 1 an IntercomPreviewFile to delete. Every other id,
        // not just 2, falls through to adding a List of files. An argument of the wrong type
        // throws ClassCastException.
        switch (i) {
            case 0:
                return IntercomPreviewActivity$setupPreviewUI$1$1.onSendClick(intercomPreviewActivity, (List) argument);
            case 1:
                return IntercomPreviewActivity$setupPreviewUI$1$1.onDeleteClick(intercomPreviewActivity, (IntercomPreviewFile) argument);
            default:
                return IntercomPreviewActivity$setupPreviewUI$1$1.onAddFiles(intercomPreviewActivity, (List) argument);
        }
    }
}
