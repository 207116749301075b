/*
 * Returns the shared NavigationStateDtoSerializer.INSTANCE, so every call yields the same
 * serializer object.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.KSerializer;

public final class NavigationStateDtoCompanion {
    public final KSerializer serializer() {
        return NavigationStateDtoSerializer.INSTANCE;
    }
}
