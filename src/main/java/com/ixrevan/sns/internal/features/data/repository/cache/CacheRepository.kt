package com.ixrevan.sns.internal.features.data.repository.cache

/** The session's local cache (the container's cacheRepository); callers only hold it so far. */
interface CacheRepository
