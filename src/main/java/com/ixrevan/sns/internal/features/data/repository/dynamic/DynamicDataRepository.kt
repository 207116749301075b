package com.ixrevan.sns.internal.features.data.repository.dynamic

/** The session's [DynamicRepository] that keeps the data loaded from the server ([DynamicRepositoryImpl]). */
interface DynamicDataRepository : DynamicRepository
