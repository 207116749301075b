package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.features.data.repository.extensions.ExtensionsRepository
import java.util.Locale

/**
 * The settings the host started the SDK with, as screens read them (the container's sdkConfig);
 * the host's extensions of the SDK as the email screen takes them.
 */
class SNSDomain(val settings: Settings, val accessToken: String) : ExtensionsRepository {
    class Settings(val locale: Locale, val textFormat: String? = null)
}

/** The live socket's name for the start settings. */
typealias DomainConfig = SNSDomain
