package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties

/** What a photo preview shows: the picked [pages] in order, with their files' bitmaps and properties. */
internal data class PreviewPayload(val bitmaps: BitmapsWithProperties, val pages: List<DocumentPage>)

/** How a photo preview goes on after showing its pages: [pickNext] opens the camera for another page. */
internal data class PreviewOptions(val pickNext: Boolean)
