package com.ixrevan.sns.internal.core.domain

import android.content.Context

/** What a view model hands its helpers: [core] holds the app's context. */
class DependencyProvider(@JvmField val core: Core) {
    class Core(@JvmField val context: Context)
}
