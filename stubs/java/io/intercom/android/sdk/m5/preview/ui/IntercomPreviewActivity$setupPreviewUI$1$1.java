// Stands in for the host library's preview activity callbacks: send (result = the files' addresses), delete, add.
package io.intercom.android.sdk.m5.preview.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * Static callbacks that take the activity. Send puts the files' content URIs in the result under
 * EXTRA_FILES and finishes. Delete and add forward to the activity's view model.
 */
public final class IntercomPreviewActivity$setupPreviewUI$1$1 {
    private IntercomPreviewActivity$setupPreviewUI$1$1() {
    }

    public static Unit onSendClick(IntercomPreviewActivity activity, List<IntercomPreviewFile> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (IntercomPreviewFile file : files) {
            uris.add(file.getUri());
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(IntercomPreviewActivity.EXTRA_FILES, uris));
        activity.finish();
        return Unit.INSTANCE;
    }

    public static Unit onDeleteClick(IntercomPreviewActivity activity, IntercomPreviewFile file) {
        activity.viewModel.deleteFile(file);
        return Unit.INSTANCE;
    }

    public static Unit onAddFiles(IntercomPreviewActivity activity, List<IntercomPreviewFile> files) {
        activity.viewModel.addFiles(files);
        return Unit.INSTANCE;
    }
}
