// Stands in for the host library's survey colours: the colour of the text drawn on the survey's background.
package io.intercom.android.sdk.survey

import androidx.compose.ui.graphics.Color

data class SurveyUiColors(val onBackground: Color)
