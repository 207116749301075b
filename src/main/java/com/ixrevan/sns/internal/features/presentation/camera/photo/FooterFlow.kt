/*
 * Builds the footer stream for one step, producing a new Footer whenever the action flow emits a
 * selection.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.core.common.toSpanned
import com.ixrevan.sns.internal.core.domain.DependencyProvider
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Footer>.footerFlow(viewModel: PhotoViewModel, step: StringResources) {
    val dependencies = viewModel.dependencies
    // The key patterns contain %s, which getString presumably fills from the step.
    val pickerHtml = viewModel.getString(step, "sns_step_%s_selector_footerHtml")
    // A missing footer HTML string becomes an empty Spanned. The cast fails at run time if
    // dependencies is not a DependencyProvider.
    val footerText = (pickerHtml ?: "").toSpanned((dependencies as DependencyProvider).core.context)
    val continueText = viewModel.getString(step, "sns_step_%s_selector_action_continue")
    // The continue button is enabled once an item is selected
    viewModel.actionFlow.collect(ViewStateMapper(this, footerText, continueText))
}
