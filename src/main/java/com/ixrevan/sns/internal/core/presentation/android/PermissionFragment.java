/*
 * Runs a runtime-permission request on behalf of a host screen. requestPermissions drops
 * permissions the skip predicate excludes, works out which are still denied, and then either calls
 * onGranted at once or puts a CheckingState into a lazily built controller. onViewCreated
 * registers an activity-result launcher keyed by the joined permission names and starts observing
 * the controller's state. Both the system result and the return from the app settings screen
 * report a freshly computed denied set to the controller's handleResult. The waiting-for-settings
 * flag is written into the fragment arguments under a prefixed key. onViewCreated must run before
 * any launch, because the launcher is null until then.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;


import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.common.PermissionChecks;
import com.ixrevan.sns.internal.core.presentation.common.BaseFragment;
import com.ixrevan.sns.internal.core.presentation.common.BooleanProperty;
import com.ixrevan.sns.internal.features.data.repository.dynamic.StringResources;
import com.ixrevan.sns.internal.features.presentation.camera.CameraCancelCallback;
import com.ixrevan.sns.internal.features.presentation.camera.CameraFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PermissionFragment extends BaseFragment {
   public static final KProperty[] $$delegatedProperties = new KProperty[]{PropertyReferences.createProperty(PermissionFragment.class, "waitingForReturnFromSettings", "getWaitingForReturnFromSettings()Z", 0)};
   public ActivityResultLauncher launcher;
   /**
    * Built on first access by invoking controllerFactory, so every later access shares that one
    * controller.
    */
   public final Lazy controller = LazyKt.lazy(() -> createController(this));
   /**
    * Set to true just before the app settings screen is opened, and cleared again in onResume.
    */
   public final BooleanProperty waitingForReturnFromSettings = new BooleanProperty("PERMISSION_WAITING_FOR_SETTINGS", false);
   public final String tag;
   public final Set permissions;
   public final Function0 controllerFactory;
   /**
    * A permission for which this predicate returns true is left out of every check and request.
    */
   public final Function1 skipPermission;
   public final Function0 onGranted;
   public final Function0 onCancelled;

   // Bit 0x10 of the mask selects the default granted callback.
   public PermissionFragment(com.ixrevan.sns.core.presentation.base.BaseFragment host, Set permissions, Function0 controllerFactory, Function0 onGranted, Function0 onCancelled, int defaults) {
      // The skip predicate here always returns false, so every permission is checked whatever
      // other bits the mask holds.
      this(host, permissions, controllerFactory, (Function1) permission -> defaultSkip((Permission) permission), (defaults & 0x10) != 0 ? (Function0) () -> defaultOnGranted() : onGranted, onCancelled);
   }

   public PermissionFragment(com.ixrevan.sns.core.presentation.base.BaseFragment host, Set permissions, Function0 controllerFactory, Function1 skipPermission, Function0 onGranted, Function0 onCancelled) {
      super(host);
      this.tag = "Permission";
      this.permissions = permissions;
      this.controllerFactory = controllerFactory;
      this.skipPermission = skipPermission;
      this.onGranted = onGranted;
      this.onCancelled = onCancelled;
   }

   public PermissionFragment(CameraFragment host, Set permissions, Function0 controllerFactory, CameraCancelCallback onCancelled) {
      // Nothing is skipped and the granted callback does nothing, so only the cancel callback
      // comes from the caller.
      this(host, permissions, controllerFactory, (Function1) permission -> cameraDefaultSkip((Permission) permission), (Function0) () -> cameraOnGranted(), onCancelled);
   }

   public PermissionFragment(CameraFragment host, Set permissions, Function0 controllerFactory, Function1 skipPermission, Function0 onGranted, CameraCancelCallback onCancelled) {
      super(host);
      this.tag = "Permission";
      this.permissions = permissions;
      this.controllerFactory = controllerFactory;
      this.skipPermission = skipPermission;
      this.onGranted = onGranted;
      this.onCancelled = onCancelled;
   }

   public static final boolean defaultSkip(Permission permission) {
      return false;
   }

   public static final boolean cameraDefaultSkip(Permission permission) {
      return false;
   }

   public static final CharSequence permissionName(Permission permission) {
      return permission.name;
   }

   public static final Unit defaultOnGranted() {
      return Unit.INSTANCE;
   }

   public static final Unit cameraOnGranted() {
      return Unit.INSTANCE;
   }

   public static final PermissionController createController(PermissionFragment permissionFragment) {
      return (PermissionController) permissionFragment.controllerFactory.invoke();
   }

   @Override
   public final String getTag() {
      return this.tag;
   }

   @Override
   public final void onResume() {
      // This acts only after a trip to the app settings screen. The flag is cleared before
      // reporting so that a later resume does not report the result a second time; the report
      // passes false, where the system-result path passes true.
      if (this.waitingForReturnFromSettings.getValue(this)) {
         BooleanProperty property = this.waitingForReturnFromSettings;
         BaseBundle arguments = this.fragment.getArguments();
         if (arguments != null) {
            arguments.putBoolean(prefixedKey(property.key), false);
         }
         ((PermissionController) this.controller.getValue()).handleResult(deniedPermissions(permissionsToCheck()), false);
      }
   }

   @Override
   public final void onViewCreated() {
      // Joins the names with "_" and no truncation, so permissions named A and B give "A_B" before
      // the prefix is added.
      String key = CollectionsKt.joinToString(this.permissions, "_", "", "", -1, "...", permission -> permissionName((Permission) permission));
      ActivityResultContracts.RequestMultiplePermissions contract = new ActivityResultContracts.RequestMultiplePermissions();
      // The launcher is bound to the view lifecycle, and the result handler ignores the returned
      // map.
      this.launcher = this.fragment.requireActivity().getActivityResultRegistry().register(prefixedKey(key), this.fragment.getViewLifecycleOwner(), contract, result -> onPermissionsResult(this, (Map) result));
      observeState((PermissionController) this.controller.getValue(), new ControllerStateCollector(this));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      ActivityResultLauncher launcher = this.launcher;
      if (launcher != null) {
         launcher.unregister();
      }
      // Nulling the launcher turns later dialog-driven launch calls into no-ops until the view is
      // created again.
      this.launcher = null;
   }

   public final void requestPermissions() {
      // While the user is in the app settings the request is resumed from onResume.
      if (this.waitingForReturnFromSettings.getValue(this)) {
         return;
      }
      ((PermissionController) this.controller.getValue()).setState(PermissionIdleState.INSTANCE);
      Set denied = deniedPermissions(permissionsToCheck());
      if (denied.isEmpty()) {
         this.onGranted.invoke();
         return;
      }
      PermissionController controller = (PermissionController) this.controller.getValue();
      controller.setState(new CheckingState(denied, false, false, 0));
   }

   /**
    * Keeps the order of the configured permissions; for example, three permissions with one
    * skipped give a two-element set.
    */
   public final Set permissionsToCheck() {
      Iterable permissions = this.permissions;
      Function1 skipPermission = this.skipPermission;
      ArrayList list = new ArrayList<>();
      for (Object permission : permissions) {
         if (!(Boolean) skipPermission.invoke(permission)) {
            list.add(permission);
         }
      }
      return CollectionsKt.toSet(list);
   }

   /**
    * Groups permissions by group value in first-seen order and maps each group to true only if all
    * its members are granted, stopping at the first denied one; for example, a group holding a
    * granted X and a denied Y maps to false. An unattached fragment (null context) yields an empty
    * map.
    */
   public final Map grantedByGroup() {
      if (this.fragment.getContext() != null) {
         Iterable permissions = this.permissions;
         LinkedHashMap groups = new LinkedHashMap<>();
         for (Object item : permissions) {
            String group = ((Permission) item).group.getValue();
            Object groupItems = groups.get(group);
            if (groupItems == null) {
               groupItems = new ArrayList<>();
               groups.put(group, groupItems);
            }
            ((List) groupItems).add(item);
         }
         Map result = new LinkedHashMap<>(MapsKt.mapCapacity(groups.size()));
         for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            Object group = entry.getKey();
            List items = (List) entry.getValue();
            boolean allGranted = true;
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
               Permission permission = (Permission) iterator.next();
               boolean granted;
               if (permission instanceof CustomPermission) {
                  granted = PermissionChecks.isGranted(this.fragment.requireContext(), ((CustomPermission) permission).requirement);
               } else {
                  String name = permission.permission;
                  // A permission without a system name counts as granted; a checkSelfPermission
                  // result of 0 is PERMISSION_GRANTED.
                  granted = name == null || ContextCompat.checkSelfPermission(this.fragment.requireContext(), name) == 0;
               }
               if (!granted) {
                  allGranted = false;
                  break;
               }
            }
            result.put(group, allGranted);
         }
         return result;
      }
      return MapsKt.emptyMap();
   }

   /**
    * If the permission has a system name and the rationale should be shown, it is asked again
    * through the launcher. Otherwise, when the name is null or no rationale applies, the flag is
    * set and the app-details settings screen for this package is opened.
    */
   public static final void onSettingsClicked(SettingsPermission permission, PermissionFragment permissionFragment, DialogInterface dialog, int which) {
      String name = permission.permission;
      if (name != null) {
         if (!permissionFragment.fragment.shouldShowRequestPermissionRationale(name)) {
            name = null;
         }
         if (name != null) {
            ActivityResultLauncher launcher = permissionFragment.launcher;
            if (launcher != null) {
               launcher.launch(new String[]{name});
            }
            return;
         }
      }
      // The flag is written before leaving the app so that onResume re-checks on return.
      BooleanProperty property = permissionFragment.waitingForReturnFromSettings;
      BaseBundle arguments = permissionFragment.fragment.getArguments();
      if (arguments != null) {
         arguments.putBoolean(permissionFragment.prefixedKey(property.key), true);
      }
      FragmentActivity activity = permissionFragment.fragment.requireActivity();
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
      activity.startActivity(intent);
   }

   @Override
   public final AlertDialog onCreateDialog(StringResources strings) {
      // A dialog is built only while the state is a CheckingState that holds a SettingsPermission,
      // using the first one in set order. It cannot be cancelled, so the user must choose Settings
      // or Cancel; otherwise null is returned.
      Object state = ((PermissionController) this.controller.getValue()).getState().getValue();
      CheckingState request;
      if (state instanceof CheckingState) {
         request = (CheckingState) state;
      } else {
         request = null;
      }
      if (request != null) {
         Iterable requested = request.permissions;
         ArrayList list = new ArrayList<>();
         for (Object item : requested) {
            if (item instanceof SettingsPermission) {
               list.add(item);
            }
         }
         SettingsPermission permission = (SettingsPermission) CollectionsKt.firstOrNull(CollectionsKt.toSet(list));
         if (permission != null) {
            String messageKey = permission.messageKey;
            return new SNSAlertDialogBuilder(this.fragment.requireContext()).setMessage(strings.getString(messageKey)).setCancelable(false)
                  .setPositiveButton(strings.getString("sns_alert_action_settings"), (dialog, which) -> onSettingsClicked(permission, this, dialog, which))
                  .setNegativeButton(strings.getString("sns_alert_action_cancel"), (dialog, which) -> onCancelClicked(this, dialog, which)).create();
         }
      }
      return null;
   }

   /**
    * Resets the controller to idle before notifying the host.
    */
   public static final void onCancelClicked(PermissionFragment permissionFragment, DialogInterface dialog, int which) {
      ((PermissionController) permissionFragment.controller.getValue()).setState(PermissionIdleState.INSTANCE);
      permissionFragment.onCancelled.invoke();
   }

   /**
    * The map is ignored, and grants are read again from the system so that custom requirements are
    * covered too.
    */
   public static final void onPermissionsResult(PermissionFragment permissionFragment, Map result) {
      ((PermissionController) permissionFragment.controller.getValue()).handleResult(permissionFragment.deniedPermissions(permissionFragment.permissionsToCheck()), true);
   }

   /**
    * Keeps input order, uses PermissionChecks for custom permissions, and treats a null system
    * name as granted; an empty input gives an empty set.
    */
   public final Set deniedPermissions(Set permissions) {
      ArrayList list = new ArrayList<>();
      Iterator iterator = permissions.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();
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
}
