package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import com.ixrevan.sns.core.presentation.base.ScreenData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The body of SimplePreviewViewModel's state flow: the one state PreviewStateCollector builds from [data]. */
internal class `SimplePreviewViewModel$buildViewStateFlow$$inlined$buildViewState$1`(
    private val data: ScreenData,
    private val viewModel: SimplePreviewViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = PreviewStateCollector(data, viewModel).collect(collector)
}

/** The name DocPickerWithPreview opens the simple preview under. */
internal typealias SNSSimpleDocumentViewerFragment = DocumentPreviewFragment
