package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlinx.coroutines.flow.Flow

/**
 * The view model of a step screen whose states are built from the step's part of the data
 * ([StepViewState]); [commonRepository] serves the level's lists (countries) to its fields.
 */
abstract class StepBaseViewModel(
    @JvmField val commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    state: ViewState,
) : BaseViewModel<ViewState>(commonRepository, dynamicRepository, state) {

    @Suppress("UNCHECKED_CAST")
    final override fun buildViewStateFlow(data: ScreenData): Flow<ViewState> =
        buildViewStateFlow(StepViewState(data.step, data.strings)) as Flow<ViewState>

    /** Builds the screen's states from the step's data. */
    abstract fun buildViewStateFlow(state: StepViewState): Flow<*>
}
