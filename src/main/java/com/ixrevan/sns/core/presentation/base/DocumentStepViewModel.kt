package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.presentation.common.StateHolder
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The part of a step's view model ([parent]) that owns one field of the step (its [fieldName]), with
 * the field's state for the screen helper that renders it. [savedStateHandle] is the parent's.
 */
abstract class DocumentStepViewModel(
    val parent: BaseViewModel<*>,
    val savedStateHandle: SavedStateHandle,
    val logTag: String,
    val stepType: StepTypeValue,
) : StateHolder {

    abstract val fieldName: String

    /** The field's state; null until the step publishes one. */
    @JvmField
    val stateFlow = MutableStateFlow<Any?>(null)

    override val state: StateFlow<Any?> get() = stateFlow
}
