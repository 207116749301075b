/*
 * Adds a document selector to the photo preview. An OpenSelectorEvent opens the selector for a
 * result under REQUEST_SELECTOR, and a listener registered with the view routes the answer back.
 * onFirstResult either passes on a chosen eKYC source or builds a DocumentFormState from the
 * chosen country and type for applyDocumentDetails. onSecondResult passes on the instructions'
 * outcome.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewAction
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.DocumentFormState
import com.ixrevan.sns.internal.features.domain.FormMeta
import com.ixrevan.sns.internal.features.presentation.camera.photo.State
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewFragment

/** The photo preview of an identity [Document] (under `ARGS_DOCUMENT`): the user chooses the document in the selector first. */
internal class IdentityPhotoPreviewFragment : PhotoPreviewFragment<IdentityPhotoPreviewViewModel>() {

    override val viewModel: IdentityPhotoPreviewViewModel by viewModels {
        IdentityPhotoPreviewViewModelFactory(pickedDocument, this, serviceLocator, arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one the selector is opened for; tying it to viewLifecycleOwner
        // drops the listener with the view.
        parentFragmentManager.setFragmentResultListener(REQUEST_SELECTOR, viewLifecycleOwner, IdentityResultListener(this, 0))
    }

    override fun handleEvent(event: ViewAction) {
        // The selector is pushed under the tag "IdentitySelector" and answers under
        // REQUEST_SELECTOR.
        if (event is OpenSelectorEvent) navigateTo(State.newInstance(event.document).forResult(REQUEST_SELECTOR), "IdentitySelector")
        else super.handleEvent(event)
    }

    companion object {
        const val REQUEST_SELECTOR = "REQUEST_IDENTITY_SELECTOR"

        fun newInstance(document: Document) = IdentityPhotoPreviewFragment().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }

        /** The selector's answer: the issuing country and the document type, or an eKYC source. */
        @JvmStatic
        fun onFirstResult(fragment: IdentityPhotoPreviewFragment, requestKey: String, result: Bundle) {
            // An eKYC source takes precedence; the early return skips the document details.
            result.getString("result_selected_ekyc_source")?.let { return fragment.viewModel.onEkycSourceSelected(it, fragment.idDocSetType) }
            // Null when the selector sent no type; the same value serves as both the document type
            // and the fallback label.
            val type = result.getString("result_selected_id_doc_type")
            fragment.viewModel.applyDocumentDetails(DocumentFormState(emptyMap(), emptyMap(), emptyMap(), emptyMap(),
                result.getString("result_selected_country"), FormMeta(idDocType = type, fallbackLabel = type)))
        }

        /** The instructions' answer: shown to their end or not, with their payload. */
        @JvmStatic
        fun onSecondResult(fragment: IdentityPhotoPreviewFragment, requestKey: String, result: Bundle) {
            // True only for RESULT_OK; a missing code reads as 0, which is not RESULT_OK, so the
            // instructions count as not finished.
            fragment.viewModel.onInstructionsShown(result.getInt(BaseFragment.RESULT_CODE_KEY) == Activity.RESULT_OK, result.getParcelable("result_data"))
        }
    }
}
