/*
 * Holds the ReinitReason enum, whose two constants name why a reinit happens.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

import androidx.annotation.Keep

class ServerNavigationRouter {

    @Keep
    enum class ReinitReason {
        LevelChanged,
        RestrictionPassed,
    }
}
