package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources

/** The server strings as the host app's extensions hand them to the agreements text. */
internal interface DomainResources {
    val resources: StringResources
}
