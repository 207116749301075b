package com.ixrevan.sns.internal.features.data.repository.sumsubid

/** The reusable-ID sign-in (SumsubIdRepositoryImpl: authenticate by email, then confirmCode). */
internal interface SumsubIdRepository
