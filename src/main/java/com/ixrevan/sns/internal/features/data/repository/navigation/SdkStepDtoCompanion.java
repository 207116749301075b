/*
 * Returns the shared SdkStepDtoSerializer.INSTANCE, so every call yields the same serializer
 * object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class SdkStepDtoCompanion {
    public final KSerializer serializer() {
        return SdkStepDtoSerializer.INSTANCE;
    }
}
