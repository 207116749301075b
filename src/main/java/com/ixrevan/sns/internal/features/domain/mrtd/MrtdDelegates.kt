package com.ixrevan.sns.internal.features.domain.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.internal.core.domain.ServiceContainer

/**
 * The chip step as a photo preview is given it: skipping goes to the server; a photo preview holds no chip document to
 * read (the NFC screen reads with ReadMrtdUseCase/MrtdReader).
 */
internal open class MrtdDelegate(private val services: ServiceContainer) : MrtdRepository {
    override suspend fun read(isoDep: IsoDep, onProgress: (Int) -> Unit): MrtdReadResult =
        throw IllegalStateException("a photo preview has no chip document to read")

    override suspend fun skip(idDocSetType: String, byUser: Boolean) = services.applicantRepository.value.skipMrtd(idDocSetType, byUser)
}

/** The chip step's settings, as the old proof of address is given them. */
internal class MrtdSettingsUseCase(services: ServiceContainer) : MrtdDelegate(services)

/** The chip scan a document picker is given (the session's services). */
internal class MrtdScanner(@JvmField val services: ServiceContainer)

/** The chip check a document picker is given (the session's services). */
internal class MrtdValidator(@JvmField val services: ServiceContainer)

/** The chip read a proof-of-address picker is given (the session's services). */
internal class MrtdReadUseCase(@JvmField val services: ServiceContainer)

/** The chip result a proof-of-address picker is given (the session's services). */
internal class MrtdResultUseCase(@JvmField val services: ServiceContainer)
