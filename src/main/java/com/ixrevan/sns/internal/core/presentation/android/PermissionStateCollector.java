/*
 * Handles each PermissionEvent that the PermissionsHandler observes on its state handler's events
 * flow, running as a suspend lambda that never suspends. A RequestPermissionsEvent sets the status
 * flow to RequestingStatus and launches the system request with the event's permission strings. A
 * SettingsDialogEvent asks the handler to show its dialog. Any other event, including null, does
 * nothing.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PermissionStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final PermissionsHandler handler;

   public PermissionStateCollector(PermissionsHandler handler, Continuation continuation) {
      super(2, continuation);
      this.handler = handler;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // A fresh collector is made for each event and holds it, so that invokeSuspend reads the
      // value it was created with.
      PermissionStateCollector collector = new PermissionStateCollector(this.handler, continuation);
      collector.event = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      PermissionEvent event = (PermissionEvent) value;
      PermissionStateCollector collector = new PermissionStateCollector(this.handler, (Continuation) continuation);
      collector.event = event;
      return collector.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      PermissionEvent current = (PermissionEvent) this.event;
      if (current instanceof RequestPermissionsEvent) {
         PermissionsHandler handler = this.handler;
         Collection permissions = ((RequestPermissionsEvent) current).permissions;
         MutableStateFlow status = ((PermissionStateHandler) handler.stateHandler.getValue()).status;
         ((MutableStateFlow) status).setValue(RequestingStatus.INSTANCE);
         ActivityResultLauncher launcher = handler.launcher;
         if (launcher != null) {
            // Every element must be a String, or toArray throws ArrayStoreException.
            launcher.launch(permissions.toArray(new String[0]));
         }
      } else if (current instanceof SettingsDialogEvent) {
         this.handler.showDialog();
      }
      return Unit.INSTANCE;
   }
}
