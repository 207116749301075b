/*
 * Serves restriction and country lookups from CommonApi.
 */
package com.ixrevan.sns.internal.features.data.repository.common

internal class CommonRepositoryImpl(private val api: CommonApi) : CommonRepository {
    /**
     * The checkers run nothing when built: their results are lazy or, for the emulator, computed
     * per call.
     */
    val sentryRootChecker = SentryRootChecker()
    val rootChecker = RootChecker()
    val binaryChecker = BinaryChecker()
    val emulatorDetector = EmulatorDetector()

    override suspend fun getRestriction() = runCatching { api.getRestriction().restriction }

    override suspend fun getCountries() = api.getCountries()
}
