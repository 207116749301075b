// Stands in for the host library's add-media button: its default callback, the picker launch and the picked media
// handed to its callback.
package io.intercom.android.sdk.m5.preview.ui

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

fun defaultOnClick(): Any = Unit

fun launchMediaPicker(onClick: () -> Any?, launcher: ActivityResultLauncher<PickVisualMediaRequest>): Any {
    onClick()
    launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    return Unit
}

fun onMediaPicked(media: List<Uri>, onMediaSelected: (List<Uri>) -> Any?): Any {
    onMediaSelected(media)
    return Unit
}
