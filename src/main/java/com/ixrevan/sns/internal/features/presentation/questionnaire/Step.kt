/*
 * Three named steps used by the questionnaire: INIT, PAGE and CHANGE_PAGE.
 */
package com.ixrevan.sns.internal.features.presentation.questionnaire

enum class Step { INIT, PAGE, CHANGE_PAGE }
