package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlinx.coroutines.flow.Flow

/** The screen's data as a [StateViewModel] builds its states from it. */
class ScreenState(@JvmField val data: ScreenData)

/** The first state of a [StateViewModel] that has none of its own, rendered as nothing. */
class DefaultScreenState : InitialViewState()

/**
 * A view model whose states are built from the screen's data as [ScreenState] (the image viewer's); without its own
 * states it keeps one it changes step by step, as [BaseViewModel] does.
 */
abstract class StateViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    state: ViewState = InitialViewState(),
) : BaseViewModel<ViewState>(commonRepository, dynamicRepository, state) {

    override fun buildViewStateFlow(data: ScreenData): Flow<ViewState> = buildViewStateFlow(ScreenState(data))

    open fun buildViewStateFlow(state: ScreenState): Flow<ViewState> = super.buildViewStateFlow(state.data)
}

/** The screen's data as a [RepositoryViewModel] builds its states from it. */
class ViewModelScope(@JvmField val data: ScreenData)

/** The first state of a [RepositoryViewModel] (the simple preview passes 3, its defaults' mask), rendered as nothing. */
class StateSharingConfig(@Suppress("UNUSED_PARAMETER") defaults: Int) : InitialViewState()

/** A view model whose states are built from the repositories' data as [ViewModelScope] (the simple preview's). */
abstract class RepositoryViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    config: StateSharingConfig,
) : BaseViewModel<ViewState>(commonRepository, dynamicRepository, config) {

    final override fun buildViewStateFlow(data: ScreenData): Flow<ViewState> = buildViewStateFlow(ViewModelScope(data))

    abstract fun buildViewStateFlow(viewModelScope: ViewModelScope): Flow<ViewState>
}
