/*
 * Returns the shared IdDocSetDtoSerializer.INSTANCE, so every call yields the same serializer
 * object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class IdDocSetDtoCompanion {
    public final KSerializer serializer() {
        return IdDocSetDtoSerializer.INSTANCE;
    }
}
