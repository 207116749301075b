/*
 * Gives an interactor direct access to the cache repository held by the service container.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.core.domain.ServiceContainer;
import com.ixrevan.sns.internal.core.domain.base.BaseInteractor;
import com.ixrevan.sns.internal.features.data.repository.cache.CacheRepository;

public final class CachedInteractor extends BaseInteractor {
    public final CacheRepository cache;

    public CachedInteractor(ServiceContainer serviceContainer) {
        super();
        // The container's value is untyped, so a different stored type throws ClassCastException
        // here, during construction.
        this.cache = (CacheRepository) serviceContainer.cacheRepository.getValue();
    }
}
