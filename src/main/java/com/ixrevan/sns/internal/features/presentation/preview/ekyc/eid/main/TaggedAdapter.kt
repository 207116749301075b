/*
 * Routes calls from many callback interfaces to one object, with the integer tag fixed at
 * construction choosing the branch and the type that target is cast to in methods that serve
 * several interfaces. Every branch casts target with `as`, so a tag paired with a target of
 * another type fails with ClassCastException when the callback runs, not at construction. Most
 * branches hand straight off to a static method or a field of the target. A few do the work
 * inline: building a file-backed breadcrumb queue, recording scope values into holder objects, and
 * posting a gzipped JSON batch over HTTP in send.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import adapter.TaggedConverter
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import app.kyc.flow.TransactionCallback
import backend.TransportBackend
import collections.ListOps
import com.google.android.gms.tasks.Task
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.L2_2
import encoders.EncodingException
import encoding.EncoderHolder
import index.IndexTable
import io.ably.lib.push.ActivationContext
import io.ably.lib.types.Callback
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.sentry.CompositePerformanceCollector
import io.sentry.E0_2
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.Y0_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.FeedbackShakeIntegration
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryPerformanceProvider
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.SentryId
import io.sentry.q1_2
import io.sentry.r1_2
import io.sentry.t1_2
import io.sentry.w1_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.Reference
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderConfig
import json.JsonWriterContext
import kotlin.jvm.internal.Ref
import layout.LayoutInfo
import listeners.TaskCompleteListener
import logs.LogBatch
import logs.LogResponse
import offset.OffsetMapping
import registry.SubscriberRegistry
import request.TransportRequest
import response.TransportResponse
import result.ActivityResultData
import result.ResultCallback
import runnables.FunctionRunnable
import state.ValueState
import util.TransportLogging
import view.ViewMatcher

/**
 * Dispatches one of many small callbacks, chosen by [tag], on the object held in [target].
 */
@Suppress("UNCHECKED_CAST")
class TaggedAdapter(
    @JvmField val tag: Int,
    @JvmField val target: Any?
) : androidx.fragment.app.FragmentResultListener,
    com.ixrevan.sns.internal.features.data.network.prooface.b_2,
    ResultCallback<Any?>,
    ViewMatcher,
    TaskCompleteListener<Any?>,
    w1_2,
    ScopeCallback,
    io.sentry.android.core.q0_2,
    io.sentry.util.f_2<Any?>,
    Scope.IWithPropagationContext,
    OffsetMapping {

    // The middle argument is not kept.
    constructor(tag: Int, ignored: Any?, target: Any?) : this(tag, target)

    /**
     * Passes the target, cast to r0_2, and the repository result to r0_2's static a; the tag is
     * not consulted here.
     */
    override fun a(result: LivenessRepositoryResult) {
        com.ixrevan.sns.internal.features.presentation.prooface.session.r0_2.a(
            target as com.ixrevan.sns.internal.features.presentation.prooface.session.r0_2,
            result
        )
    }

    /**
     * The incoming context is not read; a newly constructed PropagationContext is set on the scope
     * held in target.
     */
    override fun accept(context: PropagationContext) {
        (target as IScope).setPropagationContext(PropagationContext())
    }

    override fun b() {
        val integration = target as FeedbackShakeIntegration
        // The activity is held through a Reference, so it is null either when no reference was
        // stored or when the reference has been cleared; both cases skip the post below.
        val activityRef: Reference<*>? = integration.d
        val activity: Activity? = if (activityRef != null) {
            activityRef.get() as Activity?
        } else {
            null
        }
        // d1 is a nullable Boolean, and the check true != d1 lets the post go ahead when it is
        // null or false, so only an explicit true blocks it.
        val d1: Boolean? = io.sentry.android.core.G_2.e.d
        if (activity != null && integration.c != null && !integration.e && true != d1) {
            // runOnUiThread runs the work on the activity's main thread, immediately if the caller
            // is already on that thread and otherwise by posting it.
            activity.runOnUiThread(L2_2(9, integration, activity))
        }
    }

    override fun matches(view: View): Boolean {
        // Returns true at the first class in the target array that the view is an instance of,
        // subclasses included; an empty array gives false.
        for (cls in target as Array<Class<*>>) {
            if (cls.isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun map(index: Int, info: LayoutInfo): Int {
        // The layout info is not read; the result depends only on index, looked up with 0 as the
        // first argument of offsetOf.
        return (target as IndexTable).offsetOf(0, index)
    }

    override fun e(timer: t1_2) {
        val tracer = target as r1_2
        // The timer is passed to the tracer's collector only when there is one; a null collector
        // skips this without changing what follows.
        val collector: CompositePerformanceCollector? = tracer.q
        if (collector != null) {
            collector.b(timer)
        }
        val finishStatus: q1_2 = tracer.f
        val options = tracer.r
        // When options.g is set, the method either returns early or calls p. With options.f true,
        // any child in tracer.c whose f is false and whose b is null makes it return without
        // calling p; otherwise, including an empty child list, p runs and the status check below
        // is skipped.
        if (options.g != null) {
            if (options.f) {
                val iterator = tracer.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as t1_2
                    if (!child.f && child.b == null) {
                        return
                    }
                }
            }
            tracer.p()
            return
        }
        // Reached only when options.g is null; u is called with the status's b only when its a
        // flag is set.
        if (finishStatus.a) {
            tracer.u(finishStatus.b, null)
        }
    }

    override fun f(): Any? {
        // Tags 17, 22 and 23 have their own branches; every other tag takes the final lookup, with
        // target cast to ILogger.
        when (tag) {
            17 -> {
                val y0 = target as Y0_2
                // Touches the provider's static state.
                SentryPerformanceProvider.f
                return y0
            }
            22 -> return (target as io.sentry.cache.a_2).a.serializer
            23 -> {
                val observer = target as PersistingScopeObserver
                val options: SentryOptions = observer.a
                // A null directory means there is nowhere to persist, so a b_2 queue is returned
                // instead of a file-backed one.
                val cacheDir: File? = io.sentry.cache.b_2.b(".scope-cache", options)
                val queue: io.sentry.cache.tape.e_2
                if (cacheDir == null) {
                    options.logger.o(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
                    queue = io.sentry.cache.tape.b_2()
                } else {
                    val file = File(cacheDir, "breadcrumbs.json")
                    val fileQueue: io.sentry.cache.tape.h_2 = try {
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        // The RandomAccessFile is opened before the h_2 constructor runs, so if
                        // that constructor throws, the file is closed here before rethrowing and
                        // no handle is left open.
                        val randomAccessFile = io.sentry.cache.tape.h_2.d(file, false)
                        try {
                            io.sentry.cache.tape.h_2(file, randomAccessFile, maxBreadcrumbs, false)
                        } catch (e: Throwable) {
                            randomAccessFile.close()
                            throw e
                        }
                    } catch (e: IOException) {
                        // The file may be corrupt: drop it and try once more.
                        try {
                            // After the delete, the same open-and-construct steps run exactly once
                            // more; a second IOException is logged and returns a b_2 queue instead
                            // of propagating.
                            file.delete()
                            val maxBreadcrumbs = options.maxBreadcrumbs
                            val randomAccessFile = io.sentry.cache.tape.h_2.d(file, false)
                            try {
                                io.sentry.cache.tape.h_2(file, randomAccessFile, maxBreadcrumbs, false)
                            } catch (e1: Throwable) {
                                randomAccessFile.close()
                                throw e1
                            }
                        } catch (e1: IOException) {
                            options.logger.h(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e1)
                            return io.sentry.cache.tape.b_2()
                        }
                    }
                    // The file-backed queue is wrapped in c_2 together with a TaggedConverter
                    // built with tag 23 and the same observer.
                    val converter = TaggedConverter(23, observer)
                    queue = io.sentry.cache.tape.c_2(fileQueue, converter)
                }
                return queue
            }
            else -> return io.sentry.util.g_2.z("androidx.core.app.FrameMetricsAggregator", target as ILogger)
        }
    }

    override fun onFragmentResult(str: String, bundle: Bundle) {
        // Tags 0 to 2 each pick a static a on a different class, and any other tag falls to the
        // last branch, so the target must be an instance of the class that matches its tag.
        when (tag) {
            0 -> {
                i_2.a(target as i_2, str, bundle)
                return
            }
            1 -> {
                com.ixrevan.sns.internal.features.presentation.preview.ekyc.m.a(
                    target as com.ixrevan.sns.internal.features.presentation.preview.ekyc.m,
                    str, bundle
                )
                return
            }
            2 -> {
                com.ixrevan.sns.internal.features.presentation.preview.selfie.g_2.a(
                    target as com.ixrevan.sns.internal.features.presentation.preview.selfie.g_2,
                    str, bundle
                )
                return
            }
            else -> {
                com.ixrevan.sns.internal.features.presentation.status.m.a(
                    target as com.ixrevan.sns.internal.features.presentation.status.m,
                    str, bundle
                )
                return
            }
        }
    }

    /**
     * Posts the batch as gzip-compressed JSON to the request's URL and turns the outcome into a
     * TransportResponse holding a status code, an optional redirect URL and a wait time in
     * milliseconds. Failures while connecting or writing become synthetic 500 or 400 responses. An
     * IOException thrown while reading the status or the body propagates to the caller.
     */
    @Throws(IOException::class)
    fun send(request: TransportRequest): TransportResponse {
        // The target must be the TransportBackend that supplies the read timeout and encoder; the
        // request's url must be a URL, apiKey a String or null, and body a LogBatch.
        val backend = target as TransportBackend
        val url = request.url as URL
        val logTag = TransportLogging.tag("CctTransportBackend")
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms while the read timeout comes from the backend.
        // Redirects are not followed automatically, so a 301, 302 or 307 can be reported back with
        // its Location.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a non-null key.
        val str = request.apiKey as String?
        if (str != null) {
            connection.setRequestProperty("X-Goog-Api-Key", str)
        }
        try {
            // use closes both streams even if encoding throws; closing the GZIPOutputStream writes
            // the gzip trailer, so the body is complete only once the inner block ends.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder: EncoderHolder = backend.dataEncoder
                    val body = request.body as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    // The JsonWriterContext takes the config's object encoders, value encoders,
                    // fallback encoder and null-skipping flag; encode writes the batch and finish
                    // completes the document.
                    val config = encoder.builder as JsonEncoderConfig
                    val context = JsonWriterContext(
                        writer, config.objectEncoders, config.valueEncoders,
                        config.fallbackEncoder, config.ignoreNullValues
                    )
                    context.encode(body)
                    context.finish()
                    // The buffered writer must be flushed into the gzip stream before use closes
                    // that stream, or buffered JSON would never reach the connection.
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the IOException clause. They map to 500 and other write
            // failures map to 400, all with no URL and zero wait.
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }
        // Reading the status code can throw IOException outside the try above, and that exception
        // goes to the caller.
        val responseCode = connection.responseCode
        val statusTag = TransportLogging.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLogging.debug(
            "CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Codes 301, 302 and 307 skip to the Location handling at the end; every other non-200
        // code, such as 404, is returned unchanged with no URL and zero wait.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return TransportResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Only nextRequestWaitMillis is kept from the parsed body; for example, a body
                    // giving 60000 yields TransportResponse(200, null, 60000).
                    val nextRequestMillis =
                        LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return TransportResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // For a redirect, the URL is built from the Location header and returned with zero wait.
        val headerField = connection.getHeaderField("Location")
        return TransportResponse(responseCode, URL(headerField), 0L)
    }

    /**
     * Replaces SubscriberRegistry.subscribers with the result of ListOps.update on the current
     * list and the target function, holding SubscriberRegistry.lock so that two calls here cannot
     * interleave between reading and assigning the list.
     */
    fun addSubscriber() {
        val subscriber = target as Function2<*, *, *>
        synchronized(SubscriberRegistry.lock) {
            SubscriberRegistry.subscribers = ListOps.update(SubscriberRegistry.subscribers as List<*>, subscriber)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Tag 9 forwards to ActivationContext.a with the target as a Callback; any other tag
        // treats the target as the Application.
        when (tag) {
            9 -> {
                ActivationContext.a(target as Callback<*>, task)
                return
            }
            else -> {
                IntercomFcmMessengerService.b(target as Application, task)
                return
            }
        }
    }

    /**
     * Each tag reads from or writes into the given scope, and the type expected for target changes
     * from tag to tag.
     */
    override fun run(scope: IScope) {
        when (tag) {
            13 -> {
                val transaction = target as ITransaction
                // Touches the integration's static state.
                ActivityLifecycleIntegration.w
                scope.withTransaction(TransactionCallback(23, transaction, scope))
                return
            }
            15 -> {
                val atomicLong: AtomicLong = (target as io.sentry.android.core.Y_2).a
                // The counter is written only while it still holds 0, and only from a session
                // whose a is non-null. Once it has been set to a nonzero time, later calls leave
                // it unchanged.
                if (atomicLong.get() == 0L) {
                    val session = scope.session
                    if (session != null) {
                        val started = session.a
                        if (started != null) {
                            atomicLong.set(started.time)
                        }
                    }
                }
                return
            }
            16 -> {
                SentryAndroid.b(target as AtomicBoolean, scope)
                return
            }
            18 -> {
                val gestureListener = target as io.sentry.android.core.internal.gestures.g_2
                scope.withTransaction(TransactionCallback(26, gestureListener, scope))
                return
            }
            // The one-element array acts as an out parameter: slot 0 receives the scope's current
            // transaction, which may be null.
            19 -> {
                (target as Array<ITransaction?>)[0] = scope.transaction
                return
            }
            20 -> {
                val strategy: io.sentry.android.replay.capture.c_2 =
                    target as io.sentry.android.replay.capture.f_2
                scope.setReplayId(strategy.a())
                return
            }
            21 -> {
                val strategy: io.sentry.android.replay.capture.c_2 =
                    target as io.sentry.android.replay.capture.m
                scope.setReplayId(strategy.a())
                val screen = scope.screen
                // Keeps the text after the last dot, or the whole name if there is none; for
                // example, com.example.MainActivity becomes MainActivity. A null screen stays
                // null.
                val screenName: String? = screen?.substringAfterLast('.', screen)
                val screenProperty = strategy.m
                // getAndSet swaps in the new name and returns the old one atomically, so the
                // change handler below fires only when the name differs, including a change to or
                // from null.
                val previous = screenProperty.b.getAndSet(screenName)
                if (previous != screenName) {
                    val onChange = io.sentry.android.replay.capture.a_2(previous, screenName, screenProperty.d, 3)
                    val owner = screenProperty.c
                    val options = owner.a
                    // When threadChecker.c() returns true, the handler is submitted to owner.e;
                    // otherwise it runs inline, and any Throwable is logged at ERROR rather than
                    // thrown.
                    if (options.threadChecker.c()) {
                        owner.e.submit(
                            io.sentry.android.replay.util.e_2(
                                "CaptureStrategy.runInBackground",
                                FunctionRunnable(20, onChange)
                            )
                        )
                    } else {
                        try {
                            onChange.invoke()
                        } catch (e: Throwable) {
                            options.logger.h(
                                SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e
                            )
                        }
                    }
                }
                return
            }
            24 -> {
                val result = target as Ref.BooleanRef
                // The flag becomes true exactly when the scope's replay id equals
                // SentryId.EMPTY_ID, and false otherwise.
                result.element = scope.replayId == SentryId.EMPTY_ID
                return
            }
            else -> {
                // Every tag not listed above reaches this branch, which expects a
                // PropagationContext and passes it, together with the scope, into an E0_2
                // callback.
                val propagationContext = target as PropagationContext
                scope.withPropagationContext(E0_2(scope, propagationContext, 1))
                return
            }
        }
    }

    override fun onResult(obj: Any?) {
        // Tag 6 reads the state's value as a one-argument function and calls it with the result.
        // Any other tag expects an IntercomSheetActivity target and an ActivityResultData result.
        when (tag) {
            6 -> {
                ((target as ValueState<*>).value as (Any?) -> Any?).invoke(obj)
                return
            }
            else -> {
                IntercomSheetActivity.j(target as IntercomSheetActivity, obj as ActivityResultData)
                return
            }
        }
    }
}
