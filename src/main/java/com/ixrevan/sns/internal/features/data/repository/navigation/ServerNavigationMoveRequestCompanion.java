/*
 * Returns the shared ServerNavigationMoveRequestSerializer.INSTANCE, so every call yields the same
 * serializer object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class ServerNavigationMoveRequestCompanion {
    public final KSerializer serializer() {
        return ServerNavigationMoveRequestSerializer.INSTANCE;
    }
}
