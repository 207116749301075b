package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.i0_2;

import com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;

import ma.K0_2;

public final class LatestAttemptHolder {

    public final SavedStateProperty latestAttemptState;
    public static final da.j_2[] delegatedProperties = {PropertyReferenceFactory.create(LatestAttemptHolder.class, "latestAttempt", "getLatestAttempt()Lcom/ixrevan/sns/internal/features/presentation/verification2/host/VerificationAttempt;", 0)};

    public final K0_2 latestAttemptStore;

    public LatestAttemptHolder(i0_2 savedStateHandle) {
        // Both fields use the key "latestVerificationAttempt" with a null default. Changing the
        // key in only one place makes them read different entries.
        this.latestAttemptState = new SavedStateProperty(savedStateHandle, "latestVerificationAttempt", null, false);
        this.latestAttemptStore = savedStateHandle.b(null, "latestVerificationAttempt");
    }
}
