/*
 * Location listener whose constructor id picks the route: id 0 calls gpsListener$lambda$0, and any
 * other id calls networkListener$lambda$1. Both routes end in publishLocation on the owning
 * controller. The two instances differ only in identity, which lets each provider's listener be
 * unregistered on its own.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import android.location.Location;
import android.location.LocationListener;

public final class LocationListenerAdapter implements LocationListener {
    public final int $r8$classId;
    public final LocationAcquisitionController owner;

    public LocationListenerAdapter(LocationAcquisitionController locationAcquisitionController, int i) {
        this.$r8$classId = i;
        this.owner = locationAcquisitionController;
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.$r8$classId) {
            case 0:
                LocationAcquisitionController.gpsListener$lambda$0(this.owner, location);
                return;
            default:
                LocationAcquisitionController.networkListener$lambda$1(this.owner, location);
                return;
        }
    }
}
