/*
 * Returns the shared ApplicantReviewDtoSerializer.INSTANCE, so every call yields the same
 * serializer object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class ApplicantReviewDtoCompanion {
    public final KSerializer serializer() {
        return ApplicantReviewDtoSerializer.INSTANCE;
    }
}
