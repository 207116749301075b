/*
 * Holds a MutableStateFlow whose value starts as null until a state is set.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SessionStateHolder {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
}
