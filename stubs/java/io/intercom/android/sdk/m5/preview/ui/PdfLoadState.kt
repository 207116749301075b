// Stands in for the host library's loaded pdf preview: its pages, rendered to bitmaps.
package io.intercom.android.sdk.m5.preview.ui

import android.graphics.Bitmap

class PdfLoadState(val pages: List<Bitmap>)
