package com.ixrevan.sns.internal.features.presentation.preview.photo

/** An item of a photo preview; only the active ones are shown (FilteringFlowCollector drops the rest). */
internal interface PreviewItem {
    val isActive: Boolean
}
