/*
 * Helpers that decide whether device location is switched on. createEnabledCheck fetches the
 * LocationManager once from the application context and returns a function that re-reads the
 * current setting on each invoke. Callers can therefore build the check once and call it later.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import kotlin.jvm.functions.Function0;

public abstract class LocationUtils {
    public static final Function0<Boolean> createEnabledCheck(Context context) {
        LocationManager locationManager = context.getApplicationContext().getSystemService(LocationManager.class);
        return new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                Boolean createEnabledCheck$lambda$0;
                createEnabledCheck$lambda$0 = LocationUtils.createEnabledCheck$lambda$0(locationManager);
                return createEnabledCheck$lambda$0;
            }
        };
    }

    public static final Boolean createEnabledCheck$lambda$0(LocationManager locationManager) {
        return Boolean.valueOf(isLocationEnabled(locationManager));
    }

    public static final boolean isLocationEnabled(LocationManager locationManager) {
        if (locationManager != null) {
            // From API 28 the system-wide location switch is read through LocationManagerCompat.
            // On older versions, location counts as on if either the network or GPS provider is
            // enabled.
            return Build.VERSION.SDK_INT >= 28 ? androidx.core.location.LocationManagerCompat.isLocationEnabled(locationManager) : locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps");
        }
        // A missing LocationManager counts as location disabled.
        return false;
    }
}
