/*
 * Shows the shared photo preview for document steps that have no screen of their own. newInstance
 * puts the document under ARGS_DOCUMENT. The view model is built on first use by a factory given
 * the picked document, this fragment, the service locator and the arguments.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.preview.photo.PhotoPreviewFragment

/** The photo preview of [Document] (under `ARGS_DOCUMENT`), for steps with no screen of their own. */
internal class CommonPhotoPreviewFragment : PhotoPreviewFragment<CommonPhotoPreviewViewModel>() {

    override val viewModel: CommonPhotoPreviewViewModel by viewModels {
        CommonPhotoPreviewViewModelFactory(pickedDocument, this, serviceLocator, arguments)
    }

    companion object {
        fun newInstance(document: Document) = CommonPhotoPreviewFragment().apply { arguments = bundleOf(ARGS_DOCUMENT to document) }
    }
}
