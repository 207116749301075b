/*
 * Packs a type code and two untyped references into one Runnable, so that many unrelated deferred
 * jobs share a single class. These jobs range from forwarding view states to HintParent or
 * CaptureFragment, to updating native scope data, shake-feedback dialogs, replay tasks and job
 * completion. The constructor fixes the job by type, and run casts first and second to the classes
 * that branch expects, so a mismatched pair throws a ClassCastException when run rather than when
 * built. Most branches forward the pair to one call; the longer ones add guards, logging or
 * cleanup around it.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Choreographer;

import androidx.camera.core.CameraState;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ixrevan.sns.core.presentation.base.ViewState;
import com.ixrevan.sns.core.widget.WidgetTask;

import app.parcel.model.C6_2;
import app.parcel.model.P6_2;

import io.sentry.Breadcrumb;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ISentryExecutorService;
import io.sentry.ISpan;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.replay.ScreenshotRecorderConfig;
import io.sentry.android.replay.util.ReplayExecutorService;
import io.sentry.ndk.NativeScope;
import io.sentry.protocol.User;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;

/**
 * Runs one of several deferred tasks, selected by {@link #type}, on the two captured objects.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the job: 0 to 28 each have their own branch, and any other value runs the default
     * branch.
     */
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * Always yields type 6; the integration argument is not kept, only the two spans.
     */
    public TaskRunnable(ActivityLifecycleIntegration integration, ISpan first, ISpan second) {
        this.type = 6;
        this.first = first;
        this.second = second;
    }

    /**
     * Callers must pair the type with objects of the classes its branch casts to, because nothing
     * is checked here.
     */
    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            // Types 0 and 1 forward a view state to the matching screen's handleState.
            case 0:
                HintParent.handleState((HintParent) this.first, (ViewState) this.second);
                return;
            case 1:
                CaptureFragment.handleState((CaptureFragment) this.first, (ViewState) this.second);
                return;
            case 2: {
                d.k_2 owner = (d.k_2) this.first;
                d.D_2 target = (d.D_2) this.second;
                owner.getLifecycle().a(new I2.r_2(2, target, owner));
                return;
            }
            case 3: {
                e9.h_2 source = (e9.h_2) this.first;
                ((l7.m) this.second).b(source.d);
                return;
            }
            case 4: {
                // Passes the owner's configured shutdown timeout to the executor's a method.
                io.sentry.F0_2 owner = (io.sentry.F0_2) this.first;
                ((ISentryExecutorService) this.second).a(owner.getOptions().getShutdownTimeoutMillis());
                return;
            }
            // Flushes the scopes, passing the options' flush timeout.
            case 5:
                ((IScopes) this.first).flush(((SentryOptions) this.second).getFlushTimeoutMillis());
                return;
            case 6:
                // Built by the span constructor; forwards both spans to
                // ActivityLifecycleIntegration.d.
                ActivityLifecycleIntegration.d((ISpan) this.first, (ISpan) this.second);
                return;
            case 7:
                ((io.sentry.android.core.G_2) this.first).b((ILogger) this.second);
                return;
            case 8: {
                FeedbackShakeIntegration integration = (FeedbackShakeIntegration) this.first;
                SentryOptions options = (SentryAndroidOptions) this.second;
                io.sentry.android.core.s0_2 detector = integration.b;
                Application application = integration.a;
                ILogger logger = options.getLogger();
                // Locking the detector makes setting its logger and calling b with the application
                // a single step, as seen by other code that locks the same object.
                synchronized (detector) {
                    detector.f = logger;
                    detector.b(application);
                }
                return;
            }
            case 9: {
                FeedbackShakeIntegration integration = (FeedbackShakeIntegration) this.first;
                Activity activity = (Activity) this.second;
                // Flag e stops a second dialog from opening while one is up, and finishing or
                // destroyed activities are skipped so no dialog is shown on a window that is going
                // away.
                if (!integration.e) {
                    if (!activity.isFinishing()) {
                        if (!activity.isDestroyed()) {
                            try {
                                integration.e = true;
                                // The current feedback callback is saved in f and replaced by a
                                // type 10 task, so whenever s runs the flag is cleared and the
                                // saved callback is restored and run.
                                Runnable runnable = integration.c.getFeedbackOptions().s;

                                integration.f = runnable;
                                integration.c.getFeedbackOptions().s = new TaskRunnable(10, integration, runnable);
                                new io.sentry.android.core.v0_2(activity, null, null).show();
                                return;
                            } catch (Throwable e) {
                                integration.e = false;
                                integration.c.getFeedbackOptions().s = integration.f;
                                integration.f = null;
                                integration.c.getLogger().h(SentryLevel.ERROR, "Failed to show feedback dialog on shake.", e);
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 10: {
                FeedbackShakeIntegration integration = (FeedbackShakeIntegration) this.first;
                Runnable callback = (Runnable) this.second;
                // Undoes the swap from type 9: it clears the flag and restores the saved callback
                // before running it, and a null callback is only restored.
                integration.e = false;
                integration.c.getFeedbackOptions().s = callback;
                if (callback != null) {
                    callback.run();
                }

                // f is cleared last, after the callback has run.
                integration.f = null;
                return;
            }
            case 11: {
                io.sentry.android.core.v0_2 dialog = (io.sentry.android.core.v0_2) this.first;
                Activity activity = (Activity) this.second;

                // Shows the dialog only while the activity is neither finishing nor destroyed.
                if (!activity.isFinishing()) {
                    if (!activity.isDestroyed()) {
                        dialog.show();
                    }
                }
                return;
            }
            case 12: {
                AnrProfilingIntegration integration = (AnrProfilingIntegration) this.first;
                io.sentry.android.core.anr.d_2 profileManager = (io.sentry.android.core.anr.d_2) this.second;
                // A null manager is skipped; an IOException on close is logged as a warning and
                // not rethrown.
                if (profileManager != null) {
                    try {
                        profileManager.close();
                    } catch (IOException e) {
                        integration.i.o(SentryLevel.WARNING, "Failed to close AnrProfileManager");
                        return;
                    }
                }
                return;
            }
            case 13: {
                SentryFrameMetricsCollector collector = (SentryFrameMetricsCollector) this.first;
                ILogger logger = (ILogger) this.second;
                // The two lookups are tried separately, so failing to get the Choreographer does
                // not stop the field lookup, and each failure is logged with its own message.
                try {
                    collector.k = Choreographer.getInstance();
                } catch (Throwable e) {
                    logger.h(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", e);
                }

                try {
                    collector.l = Choreographer.class.getDeclaredField("mLastFrameTimeNanos");
                    // setAccessible lets the collector read the private frame-time field by
                    // reflection.
                    collector.l.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    logger.h(SentryLevel.ERROR, "Unable to get the frame timestamp from the choreographer: ", e);
                }
                return;
            }
            case 14: {
                io.sentry.android.ndk.d_2 observer = (io.sentry.android.ndk.d_2) this.first;
                io.sentry.v1_2 traceContext = (io.sentry.v1_2) this.second;
                NativeScope nativeScope = observer.b;
                // The trace id and span id are sent to the native layer as strings.
                String traceId = traceContext.a.toString();
                String spanId = traceContext.b.a();
                // getClass() forces a NullPointerException when the native scope is null, since
                // the static native call would not fail on its own.
                nativeScope.getClass();
                NativeScope.nativeSetTrace(traceId, spanId);
                return;
            }
            case 15: {
                io.sentry.android.ndk.d_2 observer = (io.sentry.android.ndk.d_2) this.first;
                Breadcrumb breadcrumb = (Breadcrumb) this.second;
                SentryOptions options = observer.a;
                SentryLevel level = breadcrumb.getLevel();
                String serializedData = null;
                String levelName;
                if (level != null) {
                    // Locale.ROOT keeps the level name the same under every device locale, so
                    // WARNING always becomes warning, even under a Turkish locale with its dotless
                    // i; a null level is sent as null.
                    levelName = breadcrumb.getLevel().name().toLowerCase(Locale.ROOT);

                } else {
                    levelName = null;
                }

                String timestamp = C6_2.c(breadcrumb.getTimestamp());

                // Data is serialized only when non-empty; any throw here, including one from a
                // null map, is logged, and the breadcrumb is still sent with null data.
                try {
                    Map<String, Object> data = breadcrumb.getData();
                    if (!data.isEmpty()) {
                        serializedData = options.getSerializer().e(data);
                    }
                } catch (Throwable e) {
                    options.getLogger().d(SentryLevel.ERROR, e, "Breadcrumb data is not serializable.");
                }

                NativeScope nativeScope = observer.b;
                String message = breadcrumb.getMessage();
                String category = breadcrumb.getCategory();
                String breadcrumbType = breadcrumb.getType();
                nativeScope.getClass();
                NativeScope.nativeAddBreadcrumb(levelName, message, category, breadcrumbType, timestamp, serializedData);
                return;
            }
            case 16: {
                io.sentry.android.ndk.d_2 observer = (io.sentry.android.ndk.d_2) this.first;
                User user = (User) this.second;
                NativeScope nativeScope = observer.b;
                // A null user clears the native user; otherwise id, email, IP address and username
                // are copied across.
                if (user == null) {
                    nativeScope.getClass();
                    NativeScope.nativeRemoveUser();
                } else {
                    String id = user.getId();
                    String email = user.getEmail();
                    String ipAddress = user.getIpAddress();
                    String username = user.getUsername();
                    nativeScope.getClass();
                    NativeScope.nativeSetUser(id, email, ipAddress, username);
                }

                return;
            }
            case 17: {
                File file = (File) this.first;
                io.sentry.android.replay.capture.c_2 capture = (io.sentry.android.replay.capture.f_2) this.second;
                io.sentry.util.a_2.g(file);
                capture.e(-1);
                return;
            }
            case 18: {
                WidgetTask task = (WidgetTask) this.first;
                SentryOptions options = (SentryOptions) this.second;

                // Catching Throwable keeps a failing task from escaping run; the log names it only
                // by a fixed label.
                try {
                    task.run();
                } catch (Throwable e) {
                    options.getLogger().h(SentryLevel.ERROR, "Failed to execute task " + "ReplayIntegration.finalize_previous_replay", e);
                }
                return;
            }
            case 19: {
                Runnable task = (Runnable) this.first;
                ReplayExecutorService executor = (ReplayExecutorService) this.second;

                try {
                    task.run();
                } catch (Throwable e) {
                    // Tasks of type e_2 add their a field to the message; any other task adds
                    // nothing after the fixed prefix.
                    StringBuilder message = (new StringBuilder("Failed to execute task ")).append(task instanceof io.sentry.android.replay.util.e_2 ? ((io.sentry.android.replay.util.e_2) task).a : "");
                    executor.b.getLogger().h(SentryLevel.ERROR, message.toString(), e);
                }
                return;
            }
            case 20: {
                io.sentry.flutter.c_2 bridge = (io.sentry.flutter.c_2) this.first;
                ScreenshotRecorderConfig config = (ScreenshotRecorderConfig) this.second;

                // Sends the recording width, height and frame rate across the bridge; an Exception
                // is only logged with Log.w, while an Error still propagates.
                try {
                    bridge.a.replayConfigChanged(config.getRecordingWidth(), config.getRecordingHeight(), config.getFrameRate());
                    return;
                } catch (Exception e) {
                    Log.w("Sentry", "Failed to propagate configuration change to Flutter", e);
                    return;
                }
            }
            case 21:
                P6_2.a((j1.e_2) this.first, (LongSparseArray) this.second);
                return;
            case 22: {
                k.q_2 gate = (k.q_2) this.first;
                Runnable task = (Runnable) this.second;

                // The finally block makes gate.a() run whether or not the task throws, and an
                // exception from the task still propagates afterward.
                try {
                    task.run();
                    return;
                } finally {
                    gate.a();
                }
            }
            case 23:
                ((ja.l) this.first).D((ka.c_2) this.second);
                return;
            case 24: {
                o5.j_2 holder = (o5.j_2) this.first;
                l5.i_2 value = (l5.i_2) this.second;
                holder.c.accept(value);
                return;
            }
            case 25: {
                JobService service = (JobInfoSchedulerService) this.first;
                JobParameters params = (JobParameters) this.second;
                // Passing false for needsReschedule tells the system the job is complete and
                // should not be retried.
                service.jobFinished(params, false);
                return;
            }
            case 26: {
                ra.f_2 channel = (ra.f_2) this.first;
                ra.b_2 element = (ra.b_2) this.second;
                Unit unit = Unit.INSTANCE;
                ((ra.e_2) channel).i(element, unit);
                return;
            }
            case 27:
                ((H2.a_2) this.first).accept((CameraState) this.second);
                return;
            case 28:
                ((x2.b_2) this.first).l((Typeface) this.second);
                return;
            // Any type not matched above, including negative values or values above 28, reaches
            // this branch, which passes second to the handler's success method.
            default: {
                x8.g_2 handler = (x8.g_2) this.first;
                Object value = this.second;
                handler.a.success(value);
                return;
            }
        }
    }
}
