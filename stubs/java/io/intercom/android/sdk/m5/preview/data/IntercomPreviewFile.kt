// Stands in for the host library's previewed file: its content address and type.
package io.intercom.android.sdk.m5.preview.data

import android.net.Uri

data class IntercomPreviewFile(val uri: Uri, val mimeType: String)
