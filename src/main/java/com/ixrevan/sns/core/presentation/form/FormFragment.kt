package com.ixrevan.sns.core.presentation.form

/**
 * A form shown inside another screen (the exit survey): the rows of the parent's view model
 * (FieldFragment hosted by a FormViewModelOwner), under the client tag and document set type
 * of [newInstance].
 */
class FormFragment : FieldFragment() {
    companion object {
        fun newInstance(clientTag: String?, idDocSetType: String?) = FormFragment().apply {
            arguments = FieldFragmentFactory.newInstance(clientTag, idDocSetType).arguments
        }
    }
}
