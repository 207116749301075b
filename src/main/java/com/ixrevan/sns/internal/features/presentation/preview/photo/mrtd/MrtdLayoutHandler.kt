package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

/**
 * Intro, active reading, and the two result outcomes.
 */
internal enum class LayoutState {
    INTRO,
    READING,
    RESULT_SUCCESS,
    RESULT_ERROR
}
