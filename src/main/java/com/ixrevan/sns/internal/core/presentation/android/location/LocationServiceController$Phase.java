package com.ixrevan.sns.internal.core.presentation.android.location;

/**
 * The steps of LocationServiceController's check that location services are on: none running, the
 * screen asked to check, the user sent to the location settings.
 */
public enum LocationServiceController$Phase {
    Idle,
    CheckRequested,
    AwaitingSettingsReturn
}
