package com.ixrevan.sns.internal.features.data.repository.common

internal class CommonRepositoryImpl(private val api: CommonApi) : CommonRepository {

    override suspend fun getRestriction() = runCatching { api.getRestriction().restriction }

    override suspend fun getCountries() = api.getCountries()
}
