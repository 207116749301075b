/*
 * Returns the shared SdkNavigationDtoSerializer.INSTANCE, so every call yields the same serializer
 * object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class SdkNavigationDtoCompanion {
    public final KSerializer serializer() {
        return SdkNavigationDtoSerializer.INSTANCE;
    }
}
