package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.core.presentation.base.BaseViewState

/**
 * Full screen state. As a data class, two states built from equal parts compare equal.
 */
internal data class ViewState(
    val countryPickerDialog: FaceDetectionResult?,
    val titleText: CharSequence,
    val issuerCountry: IssuerCountry,
    val documents: Documents,
    val footer: Footer,
) : BaseViewState()
