package com.ixrevan.sns.internal.core.domain

import java.util.Locale

/** The settings the host started the SDK with, as screens read them (the container's sdkConfig). */
class SNSDomain(val settings: Settings, val accessToken: String) {
    class Settings(val locale: Locale, val textFormat: String? = null)
}

/** The live socket's name for the start settings. */
typealias DomainConfig = SNSDomain
