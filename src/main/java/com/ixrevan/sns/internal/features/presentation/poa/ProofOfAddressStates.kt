package com.ixrevan.sns.internal.features.presentation.poa

import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.PoaPreset
import com.ixrevan.sns.internal.features.domain.documents.SelectedDocument

/** The proof-of-address screen: its step, the picked files (null: none yet), whether they upload, the screen's texts. */
internal data class ProofOfAddressViewState(
    val step: ProofOfAddressViewModel.Step,
    val documents: List<SelectedDocument>?,
    val isUploading: Boolean,
    val previousState: ScreenData,
) : ViewState()

/** The server took every file of [document]. */
internal data class DocumentUploadedEvent(val document: Document) : ViewAction

/** One line of the examples dialog: a document type, its validity and its kinds. */
internal data class PoaInstructionItem(val title: String?, val subtitle: String? = null, val details: String? = null)

/** The "more examples" dialog: the accepted documents and the refused ones, each under a title and icon. */
internal data class MoreExamplesEvent(
    val acceptTitle: String?,
    val acceptIcon: String,
    val accepted: List<PoaInstructionItem>,
    val refuseTitle: String?,
    val refuseIcon: String,
    val refused: List<PoaInstructionItem>,
    val dismiss: String?,
) : ViewAction

/** The user asks for examples of the documents [preset] accepts. */
internal data class ShowMoreExamplesIntent(val preset: PoaPreset?) : ViewIntent

/** The user removes [document] from the picked files. */
internal data class RemoveDocumentIntent(val document: SelectedDocument) : ViewIntent
