package com.ixrevan.sns.internal.features.presentation.intro

import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ScreenData
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.intro.IntroSection
import com.ixrevan.sns.internal.core.presentation.intro.IntroState
import com.ixrevan.sns.internal.core.presentation.intro.StepInfo
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class IntroViewState(val stepInfo: StepInfo, val sections: List<IntroSection>, val buttonText: CharSequence) : ViewState()

/**
 * The intro shown before the step [step] (scene [scene], document set [documentType]): its
 * sections from the server strings, and a button that marks it shown and finishes it.
 * [cancelOnBack] makes Back cancel the step instead of just closing the intro.
 */
internal class IntroViewModel(
    val step: String,
    override val documentType: String?,
    val scene: String,
    val countryCode: String,
    private val cancelOnBack: Boolean,
    @Suppress("unused") private val host: IntroHost?,
    private val instructions: InstructionsResolver,
    val payload: Map<String, Any?>,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel<IntroViewState>(commonRepository, dynamicRepository) {

    override fun buildViewStateFlow(data: ScreenData): Flow<IntroViewState> {
        val strings = data.strings ?: StringResources()
        val intro = IntroState(strings, data.config?.scenes, step, documentType, scene.ifEmpty { null }, false)
        val stepInfo = StepInfo(step, intro.scene, documentType, null)
        return flowOf(IntroViewState(stepInfo, intro.sections, strings.getString("sns_instructions_action_continue").orEmpty()))
    }

    /** The user read the intro: it is not shown again for this step, and the step goes on. */
    fun onContinue() {
        instructions.shown += "$step|${scene.ifEmpty { null }}|$documentType"
        finish(FinishReason.Completed())
    }

    override fun onFinishCalled(reason: FinishReason): Boolean {
        if (reason == FinishReason.Back && cancelOnBack) {
            finish(FinishReason.Cancel())
            return false
        }
        return true
    }
}
