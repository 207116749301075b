/*
 * Lets one class serve many unrelated callback and helper roles. The Int kind and the untyped
 * target, both fixed at construction, decide which role applies. Most instance methods cast target
 * to the one type they need, so a call on a holder built for another role fails with
 * ClassCastException. The list methods treat target as a stack: pushEvent and collapseTopEntry
 * move values into the entries beneath the top. runWithSubscriptions is the only method that
 * reassigns target. The two futures callbacks branch on kind, and their else branches cover every
 * kind not named.
 */
package app.bridge

import accessibility.ViewCommand

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager

import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.viewpager2.widget.ViewPager2

import audio.AudioSource

import binder.BinderProxy

import bitmaps.BitmapSizes

import callbacks.TaggedCallback

import camera.CameraProviderState

import channels.Messenger
import channels.StandardCodec

import client.ServiceClient
import client.ServiceProxy

import com.google.firebase.messaging.x_2

import composition.CompositionFactory
import composition.CompositionResult
import composition.TaggedRunnable

import encoding.BufferEncoder
import encoding.InputBuffer

import focus.FocusTask

import geometry.BoundsTracker

import hashing.HashedSet

import http.Call
import http.Response
import http.ResponseCallback
import http.ResponseFuture

import imaging.BitmapCallback
import imaging.BitmapRequest
import imaging.CachedBitmap

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.editing.j_2
import io.sentry.J_2
import io.sentry.K_2
import io.sentry.L_2
import io.sentry.M
import io.sentry.N_2
import io.sentry.O_2
import io.sentry.protocol.t_2
import io.sentry.protocol.u_2
import io.sentry.util.LazyEvaluator
import io.sentry.util.g_2

import lists.ListAccess

import localization.LocaleContext

import logging.DebugLog

import parceling.ParcelWriter

import records.TaggedRecord

import remote.RemoteCall

import request.ServiceRequest

import runtime.ChannelSubscription
import runtime.MultiChannelManager
import runtime.RuntimeChecks
import runtime.SingleChannelManager
import runtime.States
import runtime.SubscriptionManager

import scopes.Scope

import snapshots.Snapshot
import snapshots.Snapshots

import split.Splitter

import store.ValueStore

import tasks.TaskCompletion

import text.SplitIterator
import text.SplitStrategy

import textinput.EditingState
import textinput.InputConfiguration
import textinput.KeyboardCallHandler

import tracking.TrackedComponent

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import kotlin.jvm.functions.Function0

/**
 * Holds a [target] whose meaning depends on [kind]; each callback casts it to the type its kind expects.
 */
class TaggedHolder(@JvmField val kind: Int, target: Any?) :
    BitmapCallback,
    RemoteCall,
    ViewCommand,
    FutureCallback<Any?>,
    ResponseCallback,
    SplitStrategy,
    TaggedCallback {

    /**
     * The only shared state of the instance. It is mutable because runWithSubscriptions swaps a
     * single-channel manager for a multi-channel one in place.
     */
    @JvmField
    var target: Any? = target

    /**
     * Takes its target from initialTarget, so the kind alone picks the starting object; for
     * example, kind 27 gets an empty ArrayList for the stack methods.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    /**
     * The Boolean only selects this overload; its value is ignored and target starts null.
     */
    constructor(kind: Int, marker: Boolean) : this(kind, null)

    /**
     * Uses kind 0, which falls into the else branches of onFailure and onSuccess; options is not
     * kept.
     */
    constructor(support: TaggedSupport, options: g_2) : this(0, support)

    /**
     * Holds the component only through a WeakReference, so this holder does not keep it reachable.
     */
    constructor(component: TrackedComponent) : this(7, WeakReference(component))

    /**
     * Builds a handler around this holder and attaches it to a MethodChannel named
     * "flutter/keyboard" that uses StandardCodec; target stays null.
     */
    constructor(messenger: Messenger) : this(20, null) {
        val keyboardManager = KeyboardCallHandler(this)
        val channel = MethodChannel(
            messenger,
            "flutter/keyboard",
            StandardCodec.INSTANCE,
            null,
        )
        channel.b(keyboardManager)
    }

    companion object {
        /**
         * Kinds 23, 12, 27 and 29 get dedicated objects. Every other kind, including unknown ones,
         * gets a mutable state set to false.
         */
        private fun initialTarget(kind: Int): Any? =
            when (kind) {
                23 -> AtomicInteger(0)
                12 -> ValueStore()
                27 -> ArrayList<Any?>()
                29 -> LazyEvaluator(io.sentry.android.core.M(7))
                else -> States.mutableState(false)
            }

        /**
         * Never returns an empty list. For example, capabilities with INTERNET, WIFI and VPN give
         * ["wifi", "vpn"] in the fixed order of the checks below.
         */
        @JvmStatic
        fun transportNames(capabilities: NetworkCapabilities?): ArrayList<String> {
            val names = ArrayList<String>()

            // A null argument and a network without INTERNET both end early with the single entry
            // "none".
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                names.add("none")
                return names
            }

            // Raw transport id 5 is reported as "wifi" alongside TRANSPORT_WIFI, and one "wifi"
            // entry covers either.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(5)
            ) {
                names.add("wifi")
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                names.add("ethernet")
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                names.add("vpn")
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                names.add("mobile")
            }

            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                names.add("bluetooth")
            }

            // The satellite constant is checked only on SDK 35 and above.
            if (Build.VERSION.SDK_INT >= 35 &&
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)
            ) {
                names.add("satellite")
            }

            // INTERNET is already known to be present here, so a network with none of the listed
            // transports reports "other".
            if (names.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                names.add("other")
            }

            if (names.isEmpty()) {
                names.add("none")
            }

            return names
        }
    }

    /**
     * Calling this on an empty stack does nothing.
     */
    fun removeLastEntry() {
        val entries = target as ArrayList<*>
        if (entries.isEmpty()) {
            return
        }
        entries.removeAt(entries.lastIndex)
    }

    /**
     * Returns the top of the stack, or null when it is empty; the cast to K_2 holds only if
     * entries are K_2 values.
     */
    fun peekLastEntry(): K_2? {
        val entries = target as ArrayList<*>
        return if (entries.isEmpty()) null else ListAccess.fromEnd(1, entries) as K_2?
    }

    /**
     * Returns true only when the value opens an empty stack as its root O_2 entry. Otherwise the
     * value is attached to the top entry and false is returned.
     */
    fun pushEvent(reader: J_2): Boolean {
        val `object` = reader.c()
        // A null value on an empty stack falls through; with no top entry, none of the branches
        // below match.
        if (peekLastEntry() == null && `object` != null) {
            val obj = O_2(`object`)
            (target as ArrayList<Any?>).add(obj)
            return true
        }

        // A top N_2 is popped and consumed: its a becomes the key under which the value is stored
        // in the a of the M now on top.
        if (peekLastEntry() is N_2) {
            val last = peekLastEntry() as N_2?
            removeLastEntry()
            // After the pop, the entry below a N_2 must be an M, or this cast throws.
            val lastMap = peekLastEntry() as M
            if (last != null) {
                lastMap.a[last.a] = `object`
                return false
            }

            return false
        } else if (peekLastEntry() is L_2) {
            val lastArray = peekLastEntry() as L_2?
            if (lastArray != null) {
                lastArray.a.add(`object`)
            }

            return false
        }

        return false
    }

    /**
     * Returns true once only the root entry remains, leaving it in place; in every other case it
     * folds the top into its parent and returns false.
     */
    fun collapseTopEntry(): Boolean {
        if ((target as ArrayList<*>).size == 1) {
            return true
        }

        // Example: the stack [M, N_2 with a "k", X] becomes [M], and M's a gets "k" mapped to
        // X.value.
        val removed = peekLastEntry()
        removeLastEntry()

        if (peekLastEntry() is N_2) {
            val lastMap = peekLastEntry() as N_2?
            removeLastEntry()

            val map = peekLastEntry() as M?
            if (lastMap != null && removed != null && map != null) {
                map.a[lastMap.a] = removed.value
            }
            return false
        }

        // Under an L_2 the popped value is appended, and the L_2 stays on the stack for further
        // values.
        if (peekLastEntry() is L_2) {
            val lastArray = peekLastEntry() as L_2?
            if (removed != null && lastArray != null) {
                lastArray.a.add(removed.value)
            }
        }

        return false
    }

    /**
     * Returns null when no string resource has that name.
     */
    fun getLocalizedString(name: String, localeString: String?): String? {
        val helper = target as LocaleContext
        var context = helper.context
        if (localeString != null) {
            val locale = LocaleContext.parseLocale(localeString)
            val config = Configuration(helper.context.resources.configuration)
            config.setLocale(locale)
            // The locale only changes the context whose resources are read; the base context is
            // left unchanged.
            context = helper.context.createConfigurationContext(config)
        }

        // The identifier is always looked up in the base context's package, whatever locale was
        // requested.
        val packageName = helper.context.packageName
        val id = context.resources.getIdentifier(name, "string", packageName)
        return if (id != 0) context.resources.getString(id) else null
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            // A null view makes this a no-op. Otherwise the window token of the held view picks
            // the window whose soft input is hidden, with flags 0.
            val imm = view.context.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun notifyVisibilityChanged(view: View, parentId: Int, isVisible: Boolean) {
        // Below SDK 27 this returns quietly without touching target.
        if (Build.VERSION.SDK_INT < 27) {
            return
        }

        val manager = target as AutofillManager
        manager.notifyViewVisibilityChanged(view, parentId, isVisible)
    }

    /**
     * Throws on a null map. Returns null, not an empty list, when the map is empty, and otherwise
     * returns one u_2 per map entry.
     */
    fun collectThreadDumps(
        threads: MutableMap<Thread?, Array<StackTraceElement?>?>?,
        mainThreadIds: ArrayList<Long>?,
        isBackgroundAnr: Boolean,
        attachStacktrace: Boolean,
    ): ArrayList<u_2?>? {
        val currentThread = Thread.currentThread()

        if (threads!!.isEmpty()) {
            return null
        }

        val result = ArrayList<u_2?>()
        // The caller's map is changed in place: the calling thread is added with its live stack
        // trace if it is missing.
        if (!threads.containsKey(currentThread)) {
            threads.put(currentThread, currentThread.stackTrace)
        }

        for (entry in threads.entries) {
            // A thread is marked main if it is the calling thread or its id is in mainThreadIds,
            // and never when isBackgroundAnr is true.
            val isMainThread = entry.key === currentThread && !isBackgroundAnr ||
                (
                    mainThreadIds != null &&
                        mainThreadIds.contains(
                            entry.key!!.id,
                        ) &&
                        !isBackgroundAnr
                    )
            val stackTrace = entry.value
            val thread = entry.key
            val sentryThread = u_2()
            sentryThread.c = thread!!.name
            sentryThread.b = thread.priority
            sentryThread.a = thread.id
            sentryThread.g = thread.isDaemon
            sentryThread.d = thread.state.name
            sentryThread.e = isMainThread
            // A thread gets a stack trace only when frames are requested and createFrames returns
            // at least one frame.
            if (attachStacktrace) {
                val frames = (target as TaggedSupport).createFrames(stackTrace, false)
                if (frames != null && frames.isNotEmpty()) {
                    val sentryStackTrace = t_2(frames)
                    sentryStackTrace.c = true
                    sentryThread.i = sentryStackTrace
                }
            }

            result.add(sentryThread)
        }

        return result
    }

    /**
     * A disposed (null) manager is reported through RuntimeChecks.fail first. The runnable throws
     * NullPointerException if null, and its result is returned.
     */
    fun runWithSubscriptions(scope: Scope?, runnable: Function0<*>?): Any? {
        if (target as SubscriptionManager? == null) {
            RuntimeChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }

        val manager = target as SubscriptionManager?
        if (manager is SingleChannelManager) {
            val singleChannelManager = manager
            val prevSubscription = singleChannelManager.channel

            // Promotion happens only when a channel is already held and it differs from scope. The
            // first call, or any repeat with the same scope, keeps the single-channel manager.
            if (prevSubscription != null && !prevSubscription.equals(scope)) {
                val multiChannelManager = MultiChannelManager()
                val currentSubscription = singleChannelManager.channel
                if (currentSubscription == null) {
                    RuntimeChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }

                val map: HashedSet? = singleChannelManager.keys
                val subscriptions = multiChannelManager.subscriptions
                // Without a key set, the manager's one key is copied; a null single key throws
                // here.
                if (map == null) {
                    val newKey = singleChannelManager.singleKey
                    subscriptions.add(ChannelSubscription(newKey!!, currentSubscription))
                } else {
                    val vals: Array<Any?> = map.elements
                    val metas = map.metadata
                    // len is the index of the last metadata word scanned, so a metadata array of
                    // size 3 scans words 0 to 1.
                    val len = metas.size - 2
                    // Each metadata long covers 8 slots; a slot byte below 0x80 marks an occupied slot.
                    if (len >= 0) {
                        var i = 0
                        while (true) {
                            var cur = metas[i]
                            // The masked value equals the mask only when every byte has bit 7 set
                            // and bit 0 clear. Such a word holds no byte below 0x80, so the whole
                            // group of 8 slots is skipped.
                            if ((cur.inv() shl 7 and cur and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For i < len, (i - len).inv() is non-negative, so this gives 8.
                                // For i == len it is -1, so this gives 7, and the last word scans
                                // only seven slots.
                                val bitCount = 8 - ((i - len).inv() ushr 31)
                                for (j in 0 until bitCount) {
                                    if ((cur and 255L) < 128L) {
                                        // Slot j of word i maps to element index i * 8 + j; for
                                        // example, word 2, byte 3 reads vals[19].
                                        val idx = (i shl 3) + j
                                        val channelSubscription = ChannelSubscription(
                                            vals[idx],
                                            currentSubscription,
                                        )
                                        subscriptions.add(channelSubscription)
                                    }
                                    cur = cur shr 8
                                }

                                // A count of 7 only occurs on the last word, so the loop ends
                                // after it.
                                if (bitCount != 8) {
                                    break
                                }
                            }

                            if (i == len) {
                                break
                            }
                            i++
                        }
                    }
                }

                // The new manager is ended and the old one disposed before the swap, so the method
                // below runs on the multi-channel manager.
                multiChannelManager.end()
                singleChannelManager.dispose()
                target = multiChannelManager
            }
        }

        val managerAfterPossibleConversion = target as SubscriptionManager?
        val readObserver = managerAfterPossibleConversion!!.readObserver(scope)
        val snapshot: Snapshot =
            Snapshots.current()
                .withReadObserver(
                    readObserver,
                )
        // begin runs before the observed snapshot is entered, so reads in the runnable are
        // reported to the manager under scope.
        managerAfterPossibleConversion.begin(scope)

        // The previous snapshot is restored before the observed one is disposed, whether or not
        // the runnable throws.
        val result = try {
            val fSnapshot: Snapshot =
                snapshot.enter()
            try {
                runnable!!.invoke()
            } finally {
                Snapshot.restore(fSnapshot)
            }
        } finally {
            snapshot.dispose()
        }
        // end follows only a normal return from the runnable; an exception propagates after the
        // snapshot cleanup above.
        managerAfterPossibleConversion.end()
        return result
    }

    /**
     * view must not be null; it is dereferenced by view!! below, after several fields have already
     * been changed.
     */
    fun configureInput(i: Int, view: InputConfiguration?) {
        val inputTarget = target as j_2
        inputTarget.d()
        inputTarget.f = view
        inputTarget.e = TaggedRecord(io.flutter.plugin.editing.i_2.FRAMEWORK_CLIENT, i, 12)

        // The current h receives e(inputTarget) before it is replaced. The new h receives
        // a(inputTarget) only at the end, once every other field is set.
        inputTarget.h.e(inputTarget)

        // Editing state comes from the autofill settings when present; otherwise null is passed to
        // the new f_2.
        val editingState = if (view!!.autofill != null) view.autofill!!.d else null
        inputTarget.h = io.flutter.plugin.editing.f_2(editingState as EditingState?, inputTarget.a)

        inputTarget.e(view)
        inputTarget.i = true
        if (inputTarget.e.value as io.flutter.plugin.editing.i_2 == io.flutter.plugin.editing.i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            inputTarget.p = false
        }
        inputTarget.m = null

        inputTarget.h.a(inputTarget)
    }

    /**
     * Gaining focus requests view focus, records the virtual-display client, restarts input and
     * clears i. Losing focus records the physical-display client and clears j.
     */
    fun setFocusState(i: Int, hasFocus: Boolean) {
        val inputTarget = target as j_2
        val view = inputTarget.a
        if (hasFocus) {
            view.requestFocus()
            inputTarget.e = TaggedRecord(io.flutter.plugin.editing.i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW, i, 12)
            inputTarget.b.restartInput(view)
            inputTarget.i = false
        } else {
            inputTarget.e = TaggedRecord(io.flutter.plugin.editing.i_2.PHYSICAL_DISPLAY_PLATFORM_VIEW, i, 12)
            inputTarget.j = null
        }
    }

    /**
     * Turns a d by d2 box, transformed by the 16-value m4, into a pixel Rect stored in m.
     */
    fun updateClipRect(d: Double, d2: Double, m4: DoubleArray) {
        val inputTarget = target as j_2
        val bounds = DoubleArray(4)
        // isAffine holds when entries 3 and 7 are zero and entry 15 is one.
        val isAffine = m4[3] == 0.0 && m4[7] == 0.0 && m4[15] == 1.0
        // bounds holds left, right, top, bottom; all four start at the transformed origin, each
        // coordinate divided by m4[15].
        bounds[0] = m4[12] / m4[15]
        bounds[1] = bounds[0]
        bounds[2] = m4[13] / m4[15]
        bounds[3] = bounds[2]

        // bounds is passed in and read back afterwards. The three include calls for corners (d,0),
        // (d,d2) and (0,d2) are what can widen it beyond the seeded origin.
        val tracker = BoundsTracker(6, m4, bounds, isAffine)
        tracker.include(d, 0.0)
        tracker.include(d, d2)
        tracker.include(0.0, d2)

        val scale =
            inputTarget.a.context
                .resources
                .displayMetrics.density
                .toDouble()
        // Left and top are truncated and right and bottom are rounded up, so fractions never
        // shrink the box. For example, at density 2, left 10.2 gives 20 and right 50.7 gives
        // ceil(101.4) = 102.
        inputTarget.m =
            Rect(
                (bounds[0] * scale).toInt(),
                (bounds[2] * scale).toInt(),
                Math.ceil(bounds[1] * scale).toInt(),
                Math.ceil(bounds[3] * scale).toInt(),
            )
    }

    /**
     * When i is still false, the selected text of the previous state o is compared with that of
     * value to decide whether input must restart.
     */
    fun updateEditingValue(value: EditingState?) {
        val inputTarget = target as j_2
        val view = inputTarget.a

        if (!inputTarget.i) {
            val lastEditingState: EditingState? = inputTarget.o
            if (lastEditingState != null) {
                val selectionStart = lastEditingState.selectionStart
                if (selectionStart >= 0) {
                    val selectionEnd = lastEditingState.selectionEnd
                    if (selectionEnd > selectionStart) {
                        val selectionLength = selectionEnd - selectionStart
                        var changed = true
                        // Equal selection lengths alone do not settle it: each selected char is
                        // compared. For example, "hello" with selection 1..3 ("el") against
                        // "hello" with 2..4 ("ll") differs, so i becomes true.
                        if (selectionLength == value!!.selectionEnd - value.selectionStart) {
                            changed = false
                            for (i in 0..<selectionLength) {
                                if (
                                    lastEditingState.text[i + selectionStart] !=
                                    value.text[i + value.selectionStart]
                                ) {
                                    changed = true
                                    break
                                }
                            }
                        }
                        // value!! is reached only when the previous state had a non-empty
                        // selection; otherwise a null value passes straight to h.f.
                        inputTarget.i = changed
                    }
                }
            }
        }

        inputTarget.o = value

        inputTarget.h.f(value)
        // Input is restarted at most once per update, and the flag is cleared so the next update
        // starts clean.
        if (inputTarget.i) {
            inputTarget.b.restartInput(view)
            inputTarget.i = false
        }
    }

    /**
     * Focus target, in order: the held view itself if it is in edit mode or a text editor, then
     * the focused view of its hierarchy, then the android content view.
     */
    fun requestEditorFocus() {
        val rootView = target as View?

        if (rootView == null) {
            return
        }

        val targetView: View? = if (rootView.isInEditMode || rootView.onCheckIsTextEditor()) {
            rootView.requestFocus()
            rootView
        } else {
            rootView.rootView.findFocus()
        }
        var focusView = targetView
        if (focusView == null) {
            focusView = rootView.rootView.findViewById(android.R.id.content)
        }

        // FocusTask is posted only when the chosen view's window has focus; otherwise nothing is
        // scheduled.
        if (focusView != null && focusView!!.hasWindowFocus()) {
            focusView.post(FocusTask(focusView, 1))
        }
    }

    /**
     * Always reports a cache miss.
     */
    override fun findCachedBitmap(bitmapRequest: BitmapRequest): CachedBitmap? = null

    /**
     * Forwards the loaded bitmap together with its size from BitmapSizes.
     */
    override fun onBitmapLoaded(
        bitmapRequest: BitmapRequest,
        bitmap: Bitmap,
        exifData: MutableMap<String?, Any?>,
    ) {
        (target as TaggedRecord).deliver(bitmapRequest, bitmap, exifData, BitmapSizes.sizeOf(bitmap))
    }

    /**
     * This pair settles the ResponseFuture held in target: exceptionally with t on failure, or
     * with the response below.
     */
    override fun onFailure(call: Call?, t: Throwable?) {
        (target as ResponseFuture).completeExceptionally(t)
    }

    override fun onResponse(call: Call?, response: Response?) {
        (target as ResponseFuture).complete(response)
    }

    /**
     * Kinds 15 and 13 have their own handling; every other kind treats target as a BufferEncoder.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            15 -> {
                val hashCode = (target as AudioSource).hashCode()
                Logger.d(
                    "Recorder",
                    String.format(
                        "An error occurred while attempting to " +
                            "release audio source: 0x%x",
                        hashCode,
                    ),
                )
            }
            13 -> {
                val releaseCameraTask =
                    target as CameraProviderState
                // The release runnable runs synchronously on the main thread before shutdown
                // starts.
                Threads.runOnMainSync(
                    TaggedRunnable(
                        5,
                        releaseCameraTask,
                    ),
                )
                val openMyCameraProxy =
                    releaseCameraTask.cameraX
                // Without a cameraX, an already-completed null future stands in for the shutdown
                // result.
                val future =
                    if (openMyCameraProxy != null) {
                        openMyCameraProxy.cameraAvailabilityProvider
                            .removeCameraPresenceListener(
                                releaseCameraTask,
                            )
                        releaseCameraTask.cameraX!!.shutdown()
                    } else {
                        Futures.immediateFuture<Void>(null)
                    }

                // The stored futures and both collections are reset under the provider's lock,
                // before reset is called outside it.
                synchronized(releaseCameraTask.lock) {
                    releaseCameraTask.initializeFuture = null
                    releaseCameraTask.shutdownFuture = future
                    releaseCameraTask.boundUseCases.clear()
                    releaseCameraTask.activeCameras.clear()
                }
                releaseCameraTask.reset(null, null)
            }
            else -> {
                // Reports error code 0 with the original throwable attached.
                val shutterImageCallback = target as BufferEncoder
                shutterImageCallback.reportError(0, "Unable to acquire InputBuffer.", t)
            }
        }
    }

    /**
     * Kind 13 ignores the result, and kind 15 only logs. Any other kind expects obj to be an
     * InputBuffer for the BufferEncoder in target.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            13 -> {
                val voidResult = obj as Void?
            }
            15 -> {
                val hashCode = (target as AudioSource).hashCode()
                Logger.d(
                    "Recorder",
                    String.format(
                        "Released audio source successfully: 0x%x",
                        hashCode,
                    ),
                )
            }
            else -> {
                val inputBuffer = obj as InputBuffer
                val shutterBuffer =
                    target as BufferEncoder
                // The timestamp is set from the encoder's timebase before the terminated check, so
                // it is written even when the check then throws.
                inputBuffer.setTimestamp(shutterBuffer.timebase.currentTimeUs())
                // A buffer that was already submitted or cancelled throws, so it is never
                // submitted twice.
                if (inputBuffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }

                inputBuffer.endOfStream = true
                inputBuffer.submit()

                // The wrapper keeps cancellation of the callback chain from cancelling the
                // buffer's own termination future. The follow-up runs on the encoder's executor as
                // kind 14.
                Futures.addCallback(
                    Futures.nonCancellationPropagating(inputBuffer.terminationFuture),
                    TaggedSupport(
                        14,
                        this,
                    ),
                    shutterBuffer.executor,
                )
            }
        }
    }

    override fun onProgress(loadedBytes: Int) = Unit

    /**
     * Computes the previous index from the given view's pager but moves the pager held in the e of
     * target. It moves only when that pager's r is true, and it reports true either way.
     */
    override fun goToPreviousPage(rootView: View): Boolean {
        val viewPager2 = rootView as androidx.viewpager2.widget.ViewPager2
        val carouselView = target as x_2
        val previousPage = viewPager2.currentItem - 1
        val carouselViewPager = carouselView.e as androidx.viewpager2.widget.ViewPager2
        if (carouselViewPager.r) {
            carouselViewPager.b(previousPage)
        }
        return true
    }

    override fun accept(
        httpConnection: Any?,
        collection: Any?,
    ) {
        val promise =
            collection as TaskCompletion
        val connection = httpConnection as ServiceClient
        val binder: BinderProxy = connection.getService() as ServiceProxy
        val request = target as ServiceRequest

        // The parcel is recycled even if transact throws. The promise is completed only after
        // transact returns.
        val data = binder.obtainData()
        ParcelWriter.write(data, request)
        try {
            // Code 1 and flags 1 are passed with no reply parcel.
            binder.remote.transact(1, data, null, 1)
        } finally {
            data.recycle()
        }

        promise.setResult(null)
    }

    /**
     * Passes this holder as the strategy to a new iterator that starts at offset 0.
     */
    override fun createIterator(
        match: Splitter?,
        input: CharSequence?,
    ): Iterator<*> = SplitIterator(this, match, input, 0)

    /**
     * The format is chosen from the content type, or from the part of cacheKey before any "?". For
     * example, "a.lottie?v=2" ends in .lottie and is read as ZIP, and ".tgs" means GZIP.
     */
    @Throws(IOException::class)
    fun loadComposition(context: Context, cacheKey: String, data: InputStream, contentType: String?, cacheStrategy: String?): CompositionResult? {
        val cacheStore = target as TaggedSupport
        val fileExtension: CacheFormat
        val result: CompositionResult?
        if (contentType?.contains("application/zip") == true || contentType?.contains("application/x-zip") == true || contentType?.contains("application/x-zip-compressed") == true || cacheKey.split("?")[0].endsWith(".lottie")) {
            DebugLog.trace()
            fileExtension = CacheFormat.ZIP
            // With a cache strategy, the body is first written to a temp cache file, which is then
            // parsed under cacheKey. Without one, the stream is parsed directly with a null key.
            result = if (cacheStrategy != null) {
                val cacheFile = cacheStore.writeTempCacheFile(cacheKey, data, fileExtension)
                CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(cacheFile)), cacheKey)
            } else {
                CompositionFactory.fromZipStream(context, ZipInputStream(data), null)
            }
        } else if (contentType?.contains("application/gzip") == true || contentType?.contains("application/x-gzip") == true || cacheKey.split("?")[0].endsWith(".tgs")) {
            DebugLog.trace()
            fileExtension = CacheFormat.GZIP
            result = if (cacheStrategy != null) {
                val cacheFile = cacheStore.writeTempCacheFile(cacheKey, data, fileExtension)
                CompositionFactory.fromStream(GZIPInputStream(FileInputStream(cacheFile)), cacheKey)
            } else {
                CompositionFactory.fromStream(GZIPInputStream(data), null)
            }
        } else {
            DebugLog.trace()
            fileExtension = CacheFormat.JSON
            result = if (cacheStrategy != null) {
                val cacheFile = cacheStore.writeTempCacheFile(cacheKey, data, fileExtension)
                CompositionFactory.fromStream(FileInputStream(cacheFile.absolutePath), cacheKey)
            } else {
                CompositionFactory.fromStream(data, null)
            }
        }

        // The temp file is promoted only when parsing produced a value; result!! throws if the
        // factory returned null.
        if (cacheStrategy != null && result!!.value != null) {
            val fileName = TaggedSupport.cacheFileName(cacheKey, fileExtension, true)
            val tempCacheFile = File(cacheStore.cacheDirectory(), fileName)
            // The final name is the temp file's absolute path with ".temp" removed.
            val cacheFile = File(tempCacheFile.absolutePath.replace(".temp", ""))
            val renamed = tempCacheFile.renameTo(cacheFile)
            cacheFile.toString()
            DebugLog.trace()
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renamed) {
                DebugLog.warning("Unable to rename cache file ${tempCacheFile.absolutePath} to ${cacheFile.absolutePath}.")
            }
        }

        return result
    }
}
