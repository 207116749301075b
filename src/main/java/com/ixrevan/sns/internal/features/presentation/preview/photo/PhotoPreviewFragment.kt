package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import kotlinx.coroutines.launch
import com.ixrevan.sns.internal.core.common.ClosedByUser
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.documents.DocumentItem
import com.ixrevan.sns.internal.features.presentation.common.CloseEvent
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.RemoveDocument
import com.ixrevan.sns.internal.features.presentation.utils.ContinueEvent
import com.ixrevan.sns.internal.features.presentation.common.DocumentUploadFragment

/**
 * The screen of a [PhotoPreviewViewModel] for the [Document] under `ARGS_DOCUMENT`: the picked
 * pages, a slot to add one (camera or gallery, then the simple preview), Continue; the server's
 * warning shows in a dialog and on its page, whose click drops it.
 */
internal abstract class PhotoPreviewFragment<VM : PhotoPreviewViewModel> : DocumentUploadFragment<PhotoPreviewViewState, VM>() {

    override fun removeIntent(file: DocumentItem) = RemoveDocument(file)

    override fun upload() = viewModel.onContinue()

    /** The screen is closed (the user cancelled, or left from the preview). */
    open fun onClose() = finish()

    /** Closes the screen as the user's close does. */
    fun finish() = finish(ClosedByUser)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showWarningSheets(viewModel.bottomSheetState)
    }

    override fun handleSuccessState(state: PhotoPreviewViewState, savedInstanceState: Bundle?) {
        val strings = state.previousState.strings
        // the picked pages, then an empty slot to add one more
        showFiles(strings?.getString("sns_step_${idDocSetType}_title"), strings?.getString("sns_step_${idDocSetType}_subtitle"), strings?.getString("sns_alert_action_confirm"),
            !state.documents.isNullOrEmpty() && !state.isUploading, (state.documents.orEmpty() + null).map { Triple(it, !state.isUploading, false) })
    }

    /** Asks whether the document has another side; yes lets the user add it. */
    private fun showSecondSidePrompt() {
        viewLifecycleOwner.lifecycleScope.launch {
            val strings = getStrings()
            SNSAlertDialogBuilder(requireContext()).setMessage(strings.getString("sns_preview_secondSide_message"))
                .setPositiveButton(strings.getString("sns_alert_action_yes")) { _, _ -> viewModel.onSecondSideAnswered(true) }
                .setNegativeButton(strings.getString("sns_alert_action_no")) { _, _ -> viewModel.onSecondSideAnswered(false) }
                .setCancelable(false).show()
        }
    }

    override fun handleEvent(event: ViewAction) {
        when (event) {
            ContinueEvent -> viewModel.uploadDocuments()
            SecondSidePromptEvent -> showSecondSidePrompt()
            AddPageEvent -> addPage()
            else -> super.handleEvent(event)
        }
    }
}
