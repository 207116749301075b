/*
 * Keeps the latest verification attempt in a SavedStateHandle under the key
 * latestVerificationAttempt. It exposes the attempt both as a saved-state property and as a
 * StateFlow, and both are bound to that same key. The value is stored in the handle, so it can be
 * restored along with the rest of the saved state.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.reflect.KProperty;
import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import kotlinx.coroutines.flow.StateFlow;

public final class LatestAttemptHolder {

    public final SavedStateProperty latestAttemptState;
    /**
     * Describes the latestAttempt property, typed VerificationAttempt by its signature string.
     */
    public static final KProperty[] delegatedProperties = {PropertyReferenceFactory.create(LatestAttemptHolder.class, "latestAttempt", "getLatestAttempt()Lcom/ixrevan/sns/internal/features/presentation/verification2/host/VerificationAttempt;", 0)};

    public final StateFlow latestAttemptStore;

    public LatestAttemptHolder(SavedStateHandle savedStateHandle) {
        this.latestAttemptState = new SavedStateProperty(savedStateHandle, "latestVerificationAttempt", null, false);
        // getStateFlow emits null while the key holds nothing, so collectors must handle null. The
        // phone view model drops it with filterNotNull.
        this.latestAttemptStore = savedStateHandle.getStateFlow("latestVerificationAttempt", null);
    }
}
