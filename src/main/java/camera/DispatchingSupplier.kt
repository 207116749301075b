/*
 * Wraps one zero-argument function whose work is fixed at construction: kind selects a branch in
 * invoke, and target is cast to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException only when invoked. Branches either read a value from the target, build a
 * small wrapper around it, or perform a side effect and return NoValue.INSTANCE or true. Nothing
 * is kept between calls, so each invoke repeats both the cast and the work.
 */
package camera

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk
import androidx.camera.core.featuregroup.GroupableFeature
import androidx.lifecycle.v0_2

import basics.LazyValue
import basics.NoValue

import cache.Box

import collectionutil.ListUtils

import compat.LaunchOptions

import device.ContextHolder

import elements.SemanticNode

import executors.ExecutorProvider

import extras.Token

import geometry.Bounds
import geometry.PackedSize

import handlers.DeferredNode
import handlers.PendingNode

import invalidation.Invalidator

import loading.EventLog
import loading.LoadEvent
import loading.LoadResult
import loading.LoadTracker
import loading.LoadType

import modifier.NodeBase

import motion.FloatState
import motion.Tracker

import navigation.BackStackEntry
import navigation.Route

import navstate.SavedStateViewModel

import nodes.Node
import nodes.NodeTask

import owner.LifecycleHost
import owner.LifecycleWatcher

import pager.Refresher

import pipeline.Graph

import quirks.QuirkList

import render.Renderer

import resources.Fallback
import resources.Handle

import session.Session

import settings.Options

import state.ValueState

import tasks.Launcher

import textinput.ConnectionFactory
import textinput.InputSession

import viewmodels.Providers

import widgets.Action
import widgets.Controller
import widgets.Dismisser
import widgets.RefreshBlock
import widgets.ValueHolder

/** Runs one of several small actions on [target], chosen by [kind]. */
class DispatchingSupplier(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {

    /**
     * Fixes kind 26 for an Action target, so invoke runs the action and yields true.
     */
    constructor(target: Action, token: Token) : this(26, target)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return (target as GraphHolder).graph.get()
            // True when the list returned by all() contains the ultra-wide flash underexposure
            // quirk class.
            1 -> return ((target as com.google.firebase.messaging.x_2).b as QuirkList).all()
                .contains(UltraWideFlashCaptureUnderexposureQuirk::class.java)
            2 -> return target as Options
            3 -> return (target as Tracker).value()
            4 -> return FloatState(target as ValueState, 0.0f)
            5 -> {
                // The bounds are read in packed form and wrapped as is, without being unpacked.
                val packed = (target as Bounds).packed()
                return PackedSize(packed)
            }
            6 -> return (target as Graph).components.get()
            7 -> return (target as Session).controller.get()
            8 -> return (target as Renderer).current()
            // Closing is a side effect, so the branch returns the NoValue marker rather than a
            // result.
            9 -> {
                (target as Handle).close()
                return NoValue.INSTANCE
            }
            10 -> {
                val actionIntent = (target as RemoteAction).actionIntent
                // On API 34 and later, the intent is sent with options built from a basic
                // ActivityOptions passed through LaunchOptions.prepare, and a cancelled
                // PendingIntent is logged rather than thrown; earlier versions send it with no
                // options.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(LaunchOptions.prepare(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e)
                    }
                } else {
                    actionIntent.send()
                }
                return NoValue.INSTANCE
            }
            11 -> {
                val state = (target as BackStackEntry).state
                // Two guards come before the handle is read: the entry must already be on the back
                // stack, and its lifecycle must not be destroyed. Only after both pass is the view
                // model created from the entry and its lazily resolved store.
                if (!state.added) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if ((state.lifecycle as androidx.lifecycle.I_2).d == androidx.lifecycle.u_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                return (Providers.create(state.entry as BackStackEntry, (state.storeLazy as LazyValue).value as v0_2, 4)
                    .get(SavedStateViewModel::class) as SavedStateViewModel).handle
            }
            12 -> {
                val node: NodeBase = target as Node
                // A detached node yields Fallback.NONE instead of a task.
                return if (node.attached) NodeTask.create(node) else Fallback.NONE
            }
            13 -> return (target as ExecutorProvider).invoke()
            14 -> return Route(target as String)
            15 -> {
                // The casts of the getSystemService result here and in branch 17 fail if the
                // service lookup returns null.
                val systemService = (target as ContextHolder).context.getSystemService("camera")
                return systemService as CameraManager
            }
            16 -> return kotlin.jvm.internal.q_2.i(target as Array<*>)
            17 -> {
                val systemService = ((target as InputSession).host as View).context
                    .getSystemService("input_method")
                return systemService as InputMethodManager
            }
            18 -> {
                val factory = target as ConnectionFactory
                // The connection is made for the factory's view with fullEditor set to false.
                return BaseInputConnection(factory.view, false)
            }
            19 -> {
                val node = target as PendingNode
                // Branches 19 and 20 handle two node types the same way: the callback is cleared
                // first, then measure, draw and semantics are all invalidated, and true is
                // returned.
                node.callback = null
                Invalidator.invalidateMeasure(node)
                Invalidator.invalidateDraw(node)
                Invalidator.invalidateSemantics(node)
                return true
            }
            20 -> {
                val node = target as DeferredNode
                node.callback = null
                Invalidator.invalidateMeasure(node)
                Invalidator.invalidateDraw(node)
                Invalidator.invalidateSemantics(node)
                return true
            }
            21 -> return GroupableFeature.a(target as GroupableFeature)
            22 -> {
                // Takes the element that ListUtils.elementOrNull picks from a snapshot of the
                // tracker's event log and returns it only if it is a LoadResult of type REFRESH;
                // any other event, or no event, gives null.
                val lastEvent = ListUtils.elementOrNull((((target as LoadTracker).events.box as Box).value as EventLog).snapshot()) as LoadEvent?
                if (lastEvent != null && lastEvent is LoadResult) {
                    if (lastEvent.type == LoadType.REFRESH) {
                        return lastEvent
                    }
                }
                return null
            }
            23 -> {
                val requests = (target as Refresher).requests
                // The same NoValue instance is sent to requests and then returned.
                val done = NoValue.INSTANCE
                requests.send(done)
                return done
            }
            24 -> {
                Invalidator.invalidateSemantics(target as SemanticNode)
                return NoValue.INSTANCE
            }
            25 -> {
                val controller = target as Controller
                // Launches a RefreshBlock for this controller in the controller's own scope, then
                // returns the NoValue marker.
                Launcher.launch(controller.scope(), null, null, RefreshBlock(controller, null), 3)
                return NoValue.INSTANCE
            }
            26 -> {
                (target as Action).invoke()
                return true
            }
            27 -> {
                (target as Dismisser).onDismiss.invoke()
                return NoValue.INSTANCE
            }
            28 -> return (target as ValueHolder).value
            else -> {
                // Any kind outside 0 to 28 reaches this branch and treats the target as a
                // LifecycleHost, passing its lifecycle a LifecycleWatcher built from the host.
                val host = target as LifecycleHost
                host.lifecycle.a(LifecycleWatcher(host, 0))
                return NoValue.INSTANCE
            }
        }
    }
}
