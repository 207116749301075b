/*
 * Returns the shared SdkParamsDtoSerializer.INSTANCE, so every call yields the same serializer
 * object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class SdkParamsDtoCompanion {
    public final KSerializer serializer() {
        return SdkParamsDtoSerializer.INSTANCE;
    }
}
