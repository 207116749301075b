package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import com.ixrevan.sns.core.presentation.base.ViewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** The body of SimplePreviewViewModel's state flow: the one state PreviewStateCollector builds from [scope]'s data. */
internal class `SimplePreviewViewModel$buildViewStateFlow$$inlined$buildViewState$1`(
    private val scope: ViewModelScope,
    private val viewModel: SimplePreviewViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = PreviewStateCollector(scope.data, viewModel).collect(collector)
}

/** The name DocPickerWithPreview opens the simple preview under. */
internal typealias SNSSimpleDocumentViewerFragment = DocumentPreviewFragment
