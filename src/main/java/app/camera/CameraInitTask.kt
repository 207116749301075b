/*
 * Bundles six unrelated no-argument callbacks into one Function0, with kind picking the body:
 * kinds 0 to 5 each have a branch, and every other value falls to the last one. Each branch casts
 * the four untyped constructor values to the types it reads. A caller must pass them in that
 * order, or the cast throws ClassCastException. The last two branches build camera objects inside
 * a system trace section and log the build time under the CXCP tag when debug logging is on.
 */
package app.camera

import B.a_2
import B.b_2
import C.o_2
import F.t_2
import F.u_2
import F.w_2
import F.x_2
import F.y_2
import K0.r_2
import M0.q0_2
import O0.j3_2
import O0.k3_2
import O0.l3_2
import O0.u4_2
import O0.v4_2
import android.content.Context
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraThreadConfig
import androidx.camera.core.impl.utils.ContextUtil
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.view.PreviewView
import com.ixrevan.sns.internal.core.presentation.camera.l
import com.ixrevan.sns.internal.features.data.model.common.t2_2
import j0.G_2
import j0.H_2
import j0.d_2
import j0.l0_2
import j0.u0_2
import ja.A_2
import java.util.Locale
import x.f_2
import kotlinx.coroutines.launch

// Merged callback; [kind] selects which body runs.
class CameraInitTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val color = first as u4_2;
                val top = second;
                val navBar = third;
                val scrollState = fourth;
                val lt = top as l0_2;
                val tp = navBar as l0_2;
                val nb = scrollState as l0_2;
                // Only three fields of the receiver from first are written, taking second, third
                // and fourth in that order.
                color.e = lt;
                color.f = tp;
                color.c = nb;
                return Unit;
            }

            1 -> {
                val visibility = first as u4_2;
                val scope = second as A_2;
                val midOffset = third as d_2;
                val preSpacing = fourth as Function0<*>;
                // The two-coroutine path needs both conditions: the current value is Expanded and
                // the map from d.d() holds a PartiallyExpanded key; otherwise a single l3_2
                // coroutine runs.
                if (visibility.d.g.value == v4_2.Expanded && visibility.d.d().a.containsKey(v4_2.PartiallyExpanded)) {
                    // Both launches are independent children of scope, so j3_2 and k3_2 run
                    // concurrently with no ordering between them.
                    scope.launch(block = j3_2(midOffset, null));
                    scope.launch(block = k3_2(visibility, null));
                } else {
                    val job = scope.launch(block = l3_2(visibility, null));
                    // preSpacing is not called here; it is wrapped in q0_2 with selector 2 and
                    // handed to the launched job's H.
                    val cancellationHandler = q0_2(preSpacing, 2);
                    job.H(cancellationHandler);
                }
                return Unit;
            }

            2 -> {
                return l.a(first as l, second as androidx.lifecycle.G_2, third as PreviewView, fourth as Function0<Unit>);
            }


            3 -> {
                return com.ixrevan.sns.internal.features.presentation.main.instructions.h_2.a(
                    first as com.ixrevan.sns.internal.features.presentation.main.instructions.h_2,
                    second as com.ixrevan.sns.internal.features.data.repository.dynamic.l,
                    third as com.ixrevan.sns.internal.features.data.model.common.h_2,
                    fourth as t2_2
                );
            }


            4 -> {
                val color = second as H_2?;
                val factor = fourth as G_2?;
                val signal = first;
                val childFlow = third;
                // A null holder or a null first throws NullPointerException before any comparison.
                val prev = color!!.a;
                // Because of short-circuiting, third is null-checked only when first equals the
                // stored a. If first differs, the update runs even with a null third. When both
                // stored values match, every write is skipped, so repeated calls with the same
                // pair do nothing.
                if (!signal!!.equals(prev) || !childFlow!!.equals(color.b)) {
                    color.a = signal;
                    color.b = childFlow;
                    val sem = color.c;
                    // The new u0_2 is built from the stored c and the fresh pair and replaces e;
                    // then i.b becomes true, f false and g true.
                    val ang = u0_2(factor, sem, signal, childFlow, null);
                    color.e = ang;
                    color.i.b.value = true;
                    color.f = false;
                    color.g = true;
                }
                return Unit;
            }


            5 -> {
                val depSop = first as Context;
                val presenceAssurer = second as CameraThreadConfig;
                val sentoOrNull = third as x.e_2;
                val openFromWidget = fourth as r_2;
                Trace.beginSection("CameraFactoryAdapter#appComponent");
                val sentoStart = SystemClock.elapsedRealtimeNanos();
                // Of the third value, only a.value, e and d are read, and they pass to the a_2
                // builder unchanged.
                val assemblage = sentoOrNull.a.value as x_2;
                val breadcrumbManager = sentoOrNull.e;
                val activityLifecycleBreadcrumbIntegration = sentoOrNull.d;
                val sentry = a_2();
                sentry.a = depSop;
                sentry.b = presenceAssurer;
                sentry.c = assemblage;
                sentry.d = openFromWidget;
                sentry.e = breadcrumbManager;
                sentry.f = activityLifecycleBreadcrumbIntegration;
                val sentoResult = b_2(sentry);
                if (Logger.isDebugEnabled("CXCP")) {
                    // Dividing the nanosecond difference by 1e6 gives milliseconds, e.g. 2,500,000
                    // ns prints as 2.500 ms; a null Locale makes String.format apply no
                    // localization.
                    val elapsedSeconds: Double = (SystemClock.elapsedRealtimeNanos() - sentoStart) / 1e6;
                    val message: String =
                        "Created CameraFactoryAdapter in " + String.format(null as Locale?, "%.3f ms", elapsedSeconds);
                    Log.d("CXCP", message);
                }
                Trace.endSection();
                return sentoResult;
            }


            else -> {
                val engPair = first as f_2;
                val cameraContext = second as Context;
                val cameraPresentOrNull = third as CameraThreadConfig;
                val requisiteComponent = fourth as I.e_2;
                // The finally block closes the Create CameraPipe section even when a construction
                // step throws; the y_2.a result is returned from the try.
                return try {
                    Trace.beginSection("Create CameraPipe");
                    val wasCameraXUs = SystemClock.elapsedRealtimeNanos();
                    val appContext = ContextUtil.getPersistentApplicationContext(cameraContext);
                    // The camera executor is wrapped so its tasks run one at a time in submission
                    // order before w_2 receives it.
                    val bisectedDispatcher = CameraXExecutors.newSequentialExecutor(cameraPresentOrNull.getCameraExecutor());
                    val proxy = w_2(bisectedDispatcher, 119);
                    // The b and c values of engPair.a are cast to o_2 and
                    // io.sentry.internal.debugmeta.b_2; any other type throws ClassCastException.
                    val configProvider = engPair.a;
                    val coilComponentImpl = configProvider.b as o_2;
                    val lingerMs = configProvider.c as io.sentry.internal.debugmeta.b_2;
                    val cameraRequestOptions = t_2(coilComponentImpl, lingerMs, requisiteComponent);
                    val lvr = u_2(appContext, proxy, cameraRequestOptions);
                    val elapsedRealtimeNanos = y_2.a(lvr);
                    if (Logger.isDebugEnabled("CXCP")) {
                        val elapsedSeconds: Double =
                            (SystemClock.elapsedRealtimeNanos() - wasCameraXUs) / 1e6;
                        val message: String =
                            "Created CameraPipe in " + String.format(
                                null as Locale?,
                                "%.3f ms",
                                elapsedSeconds
                            );
                        Log.d("CXCP", message);
                    }
                    elapsedRealtimeNanos
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
