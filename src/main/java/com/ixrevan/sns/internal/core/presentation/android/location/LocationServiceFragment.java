/*
 * Fragment helper that asks the user to turn location services on. onViewCreated collects the
 * controller's phase through LocationPhaseCollector, which shows the dialog from createDialog when
 * the setting is off. The positive button sets AwaitingSettingsReturn and opens system location
 * settings, while the negative button and cancel complete the controller with false. On return,
 * onResume re-checks the setting and passes the result to onSettingsResult, which resolves or
 * requests the check again.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;


import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.LifecycleCollector;
import com.ixrevan.sns.internal.core.presentation.common.BaseServiceFragment;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.presentation.geo.GeoScreen;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.LazyKt;

public final class LocationServiceFragment extends BaseServiceFragment {
    public final String analyticsName;
    /**
     * Built from the supplied factory on the first getValue.
     */
    public final Lazy<LocationServiceController> controller;

    public LocationServiceFragment(GeoScreen geoScreen, Function0<LocationServiceController> function0) {
        super(geoScreen);
        this.controller = LazyKt.lazy(function0);
        this.analyticsName = "LocationService";
    }

    public static final void l$lambda$1$lambda$0(LocationServiceFragment locationServiceFragment, DialogInterface dialogInterface, int i) {
        LocationServiceController value = locationServiceFragment.controller.getValue();
        value.log("opened location settings");
        ((MutableStateFlow) value.phaseState).setValue(LocationServiceController$Phase.AwaitingSettingsReturn);
        // The action string equals Settings.ACTION_LOCATION_SOURCE_SETTINGS, the system location
        // settings screen.
        locationServiceFragment.fragment.requireActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    public static final void l$lambda$1$lambda$2(LocationServiceFragment locationServiceFragment, DialogInterface dialogInterface, int i) {
        locationServiceFragment.controller.getValue().complete(false);
    }

    public static final void l$lambda$1$lambda$3(LocationServiceFragment locationServiceFragment, DialogInterface dialogInterface) {
        locationServiceFragment.controller.getValue().complete(false);
    }

    @Override
    public String getName() {
        return this.analyticsName;
    }

    // Re-checks the location setting when returning from the system settings screen.
    @Override
    public void onResume() {
        if (this.controller.getValue().phase.getValue() == LocationServiceController$Phase.AwaitingSettingsReturn) {
            this.controller.getValue().onSettingsResult(LocationUtils.createEnabledCheck(this.fragment.requireContext()).invoke().booleanValue());
        }
    }

    @Override
    public void onViewCreated() {
        LifecycleCollector.collect(this.controller.getValue().phase, this.fragment.getViewLifecycleOwner(), new LocationPhaseCollector(this, null));
    }

    @Override
    public AlertDialog createDialog(StringResources stringResources) {
        // Texts are looked up by key in StringResources. setCancelable(false) blocks back-press
        // and outside-touch cancel, but if the dialog is still cancelled another way, the cancel
        // listener completes with false, just as the negative button does.
        return new SNSAlertDialogBuilder(this.fragment.requireContext()).setMessage(stringResources.getString("sns_alert_lackOfLocationPermissions")).setCancelable(false).setPositiveButton(stringResources.getString("sns_alert_action_settings"), new DialogClickListener(this, 0)).setNegativeButton(stringResources.getString("sns_alert_action_cancel"), new DialogClickListener(this, 1)).setOnCancelListener(dialog -> l$lambda$1$lambda$3(this, dialog)).create();
    }
}
