/*
 * Streams document lists for one step by combining the prompt, short prompt and action flows. Each
 * combination is turned into a new value by buildDocuments.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import com.ixrevan.sns.internal.core.common.toSpanned
import com.ixrevan.sns.internal.core.domain.DependencyProvider
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.observePromptsFlow(viewModel: PhotoViewModel, step: StringResources) {
    val prompt = viewModel.getString(step, "sns_step_%s_selector_iddoc_prompt")
    val shortPrompt = viewModel.getString(step, "sns_step_%s_selector_iddoc_prompt_short")
    val id = viewModel.getString(step, "sns_step_%s_selector_ekyc_prompt")
    // Kept lazy so this string is only looked up if buildDocuments reads it.
    val separator = lazy {
        Separator(viewModel.getString(step, "sns_step_%s_selector_ekyc_separator"))
    }
    // Also lazy. The Spanned conversion runs on first access and is reused after that.
    val emptyListText = lazy {
        val dependencies = viewModel.dependencies
        val text = viewModel.getString(step, "sns_step_%s_selector_iddoc_listIsEmpty")
        (text ?: "").toSpanned((dependencies as DependencyProvider).core.context)
    }
    // Suspends until the combined flow finishes. Combine emits only after all three flows have
    // emitted, then again on every later emission from any of them.
    emitAll(
        combine(viewModel.promptFlow, viewModel.shortPromptFlow, viewModel.actionFlow) { p1, p2, action ->
            viewModel.buildDocuments(id, prompt, shortPrompt, emptyListText, separator, p1, p2, action)
        }
    )
}
