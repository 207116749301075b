/*
 * Drives the geo screen's permission flow and leaves the decisions to a lazily created
 * PermissionStateHandler. On start and on resume it passes the currently denied permissions to
 * checkPermissions. onViewCreated registers an activity-result launcher and subscribes a
 * PermissionStateCollector to the state handler's events, so request and dialog events come back
 * here to launch the system prompt or show the settings dialog. System results, the settings
 * choice and cancellation are all reported back to the state handler, and onPause clears its
 * pending event.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContracts;


import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.FlowUtils;
import com.ixrevan.sns.internal.core.common.PermissionChecks;
import com.ixrevan.sns.internal.core.presentation.common.BaseFragment;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.presentation.geo.GeoScreen;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.LazyKt;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

public final class PermissionsHandler extends BaseFragment {
   public ActivityResultLauncher launcher;
   public final String tag;
   /**
    * Created on first access from the factory and shared with the collector through this handler.
    */
   public final Lazy stateHandler;

   public PermissionsHandler(GeoScreen screen, Function0 stateHandlerFactory) {
      super(screen);
      this.tag = "PermissionsHandler";
      this.stateHandler = LazyKt.lazy(stateHandlerFactory);
   }

   public static final CharSequence permissionName(Permission permission) {
      return permission.name;
   }

   public static final void onCancelClicked(PermissionsHandler handler, DialogInterface dialog, int which) {
      PermissionStateHandler state = (PermissionStateHandler) handler.stateHandler.getValue();
      state.setReason("cancelled by user");
      state.finish(PermissionsCancelled.INSTANCE);
   }

   @Override
   public final String getTag() {
      return this.tag;
   }

   @Override
   public final void onStart() {
      ((PermissionStateHandler) this.stateHandler.getValue()).checkPermissions(deniedPermissions());
   }

   /**
    * Re-checking on resume picks up grants changed in the app settings screen.
    */
   @Override
   public final void onResume() {
      ((PermissionStateHandler) this.stateHandler.getValue()).checkPermissions(deniedPermissions());
   }

   @Override
   public final void onPause() {
      ((MutableStateFlow) ((PermissionStateHandler) this.stateHandler.getValue()).pendingEvent).setValue(null);
   }

   @Override
   public final void onViewCreated() {
      // Built like PermissionFragment's key: names joined with "_", with no truncation, then
      // prefixed.
      String key = CollectionsKt.joinToString(((PermissionStateHandler) this.stateHandler.getValue()).permissions, "_", "", "", -1, "...", permission -> permissionName((Permission) permission));
      ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
      this.launcher = this.fragment.requireActivity().getActivityResultRegistry().register(prefixedKey(key), this.fragment.getViewLifecycleOwner(), contract, result -> onPermissionsResult(this, (Map) result));
      // The observation is tied to the view lifecycle, and the collector starts with a null
      // continuation because create supplies one for each event.
      FlowUtils.observe(((PermissionStateHandler) this.stateHandler.getValue()).events, this.fragment.getViewLifecycleOwner(), new PermissionStateCollector(this, null));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      ActivityResultLauncher launcher = this.launcher;
      if (launcher != null) {
         launcher.unregister();
      }
      this.launcher = null;
   }

   /**
    * A custom permission uses PermissionChecks, a null system name counts as granted, and the set
    * keeps the configured order.
    */
   public final Set deniedPermissions() {
      Iterable permissions = ((PermissionStateHandler) this.stateHandler.getValue()).permissions;
      ArrayList list = new ArrayList<>();
      for (Object item : permissions) {
         Permission permission = (Permission) item;
         boolean granted;
         if (permission instanceof CustomPermission) {
            granted = PermissionChecks.isGranted(this.fragment.requireContext(), ((CustomPermission) permission).requirement);
         } else {
            String name = permission.permission;
            granted = name == null || ContextCompat.checkSelfPermission(this.fragment.requireContext(), name) == 0;
         }
         if (!granted) {
            list.add(item);
         }
      }
      return CollectionsKt.toSet(list);
   }

   @Override
   public final AlertDialog onCreateDialog(StringResources strings) {
      // Reads the current event value; a dialog is built only for a SettingsDialogEvent that
      // carries a permission, and otherwise null is returned.
      Object event = ((PermissionStateHandler) this.stateHandler.getValue()).events.getValue();
      SettingsDialogEvent dialogEvent;
      if (event instanceof SettingsDialogEvent) {
         dialogEvent = (SettingsDialogEvent) event;
      } else {
         dialogEvent = null;
      }
      if (dialogEvent != null) {
         SettingsPermission permission = dialogEvent.permission;
         if (permission != null) {
            // The Cancel button and a cancel of the dialog both finish with PermissionsCancelled
            // and the same reason.
            return new SNSAlertDialogBuilder(this.fragment.requireContext()).setMessage(strings.getString(permission.messageKey)).setCancelable(false)
                  .setPositiveButton(strings.getString("sns_alert_action_settings"), (dialog, which) -> onSettingsClicked(this, dialog, which))
                  .setNegativeButton(strings.getString("sns_alert_action_cancel"), (dialog, which) -> onCancelClicked(this, dialog, which))
                  .setOnCancelListener(dialog -> onDialogCancelled(this, dialog))
                  .create();
         }
      }
      return null;
   }

   /**
    * The reason and the SettingsOpenedStatus are recorded before the app-details settings screen
    * for this package is opened, so the state handler knows why the app was left when onResume
    * checks again.
    */
   public static final void onSettingsClicked(PermissionsHandler handler, DialogInterface dialog, int which) {
      PermissionStateHandler state = (PermissionStateHandler) handler.stateHandler.getValue();
      state.setReason("opened app settings");
      MutableStateFlow status = state.status;
      SettingsOpenedStatus opened = SettingsOpenedStatus.INSTANCE;
      ((MutableStateFlow) status).setValue(opened);
      FragmentActivity activity = handler.fragment.requireActivity();
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
      activity.startActivity(intent);
   }

   public static final void onDialogCancelled(PermissionsHandler handler, DialogInterface dialog) {
      PermissionStateHandler state = (PermissionStateHandler) handler.stateHandler.getValue();
      state.setReason("cancelled by user");
      state.finish(PermissionsCancelled.INSTANCE);
   }

   /**
    * The result map is ignored, and the denied set is recomputed from the system.
    */
   public static final void onPermissionsResult(PermissionsHandler handler, Map result) {
      ((PermissionStateHandler) handler.stateHandler.getValue()).onPermissionsResult(handler.deniedPermissions());
   }
}
