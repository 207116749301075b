/*
 * Combines three one-argument callbacks in one Function1. Each public constructor fixes kind at 0,
 * 1 or 2 and stores its arguments in the shared fields, and invoke casts them back in the branch
 * that kind selects. Since the primary constructor is private, the final branch only ever runs for
 * kind 2. Kind 0 composes U values into an i_2 result, kind 1 turns insets and the visible display
 * frame into a clamped height, and kind 2 places each array item through i0_2.g.
 */
package app.camera

import F1.i0_2
import F1.j0_2
import F1.V_2
import F1.w_2
import O0.N1_2
import O0.Q0_2
import O0.e6_2
import R0.a0_2
import R0.c0_2
import Y9.a_2
import android.graphics.Rect
import app.parcel.model.l7_2
import app.parcel.model.x5_2
import i0.F_2
import i0.U
import i0.i_2
import i0.n_2
import i0.q0_2
import i0.u_2
import j0.l0_2
import n1.c_2
import r0.A0_2
import r0.y_2

// Merged callback; [kind] selects which body runs.
class ViewportCallback private constructor(
    val kind: Int,
    val target: Any?,
    val offset: Int,
    val state: Any?,
    val bounds: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    constructor(target: e6_2, offset: Int, state: c0_2, bounds: a0_2, extra: a0_2) :
        this(1, target, offset, state, bounds, extra)

    /**
     * Argument order differs from field order: the fourth argument is stored as offset and the
     * fifth l0_2 becomes extra.
     */
    constructor(target: l0_2, state: l0_2, bounds: l0_2, offset: Int, extra: l0_2) :
        this(0, target, offset, state, bounds, extra)

    constructor(target: Array<j0_2>, state: y_2, offset: Int, bounds: V_2, extra: IntArray) :
        this(2, target, offset, state, bounds, extra)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val isRtl = target as l0_2;
                val topApp = state as l0_2;
                val topAppCompact = bounds as l0_2;
                val navBar = extra as l0_2;
                val layoutDirection = ((p1 as n_2) as u_2).c() as N1_2;
                // When the N1_2 value's a equals 1 the first arrangement is used; any other value
                // takes the second.
                val isLtr: Boolean = layoutDirection.a == 1

                val content: F_2;

                if (isLtr) {
                    val start = U.k(isRtl, I.d_2(16)).a(U.d(topApp, 2));
                    val end = U.e(topAppCompact, 2).a(U.m(isRtl, Q0_2(offset, 0)));
                    content = i_2.c(start, end);
                } else {
                    // This arrangement mirrors the first: Q0_2(offset, 0) moves to U.k and the
                    // fixed 16 to U.m, and end composes U.m before U.e instead of after.
                    val start = U.k(isRtl, Q0_2(offset, 0)).a(U.d(topApp, 2));
                    val end = U.m(isRtl, I.d_2(16)).a(U.e(topAppCompact, 2));
                    content = i_2.c(start, end);
                }
                val definition = q0_2(B0.J_2(10, navBar));
                content.d = definition;
                return content;
            }

            1 -> {
                val view = target as e6_2;
                val horizontalPadding = state as c0_2;
                val cornerRadiusPx = bounds as a0_2;
                val maxHeight = extra as a0_2;
                val insets = p1 as w_2;
                horizontalPadding.value = insets;
                // m() packs two ints into a Long; shifting right by 32 keeps the upper half, e.g.
                // 0x0000043800000780 gives 1080.
                val widthPx = (insets.m() shr 32).toInt();
                (cornerRadiusPx as R0.i0_2).i(widthPx);
                val frame = Rect();
                view.a.getWindowVisibleDisplayFrame(frame);
                val safeTop = frame.top;
                val safeBottom = frame.bottom;
                // The value is read back from the state just written, so the cutout branch sees
                // whatever horizontalPadding holds after that assignment.
                val wi = horizontalPadding.value as w_2?;
                val cutoutRect: c_2;
                if (wi != null && wi.y()) {
                    val offset = wi.f(0L);
                    val viewportSize = x5_2.b(wi.m());
                    cutoutRect = l7_2.a(offset, viewportSize);
                } else {
                    cutoutRect = c_2.e;
                }
                val effectiveOffset = offset;
                val contentTop = safeTop + effectiveOffset;
                // Worked case: frame top 0, bottom 2000 and offset 50 give content 50 to 1950. A
                // rect with b 600 and d 900 lies inside, so rtop is 550, rbottom is 1050, and 1050
                // goes to a_2.e.
                val contentBottom = safeBottom - effectiveOffset;
                // Rect lies outside the visible frame: use the whole frame height
                val containsTop = cutoutRect.b > safeBottom || cutoutRect.d < safeTop;
                val topInset: Int;
                if (containsTop) {
                    topInset = contentBottom - contentTop;
                } else {
                    // Larger of the space above and below the rect
                    val rtop = (cutoutRect.b - contentTop);
                    val rbottom = (contentBottom - cutoutRect.d);
                    topInset = a_2.e(Math.max(rtop, rbottom));
                }
                // An 80-pixel frame with offset 50 and the rect outside gives 30 minus 50, or -20,
                // which becomes 0.
                val padding = Math.max(topInset, 0);
                (maxHeight as R0.i0_2).i(padding);
                return Unit;
            }

            else -> {
                val placeables = target as Array<j0_2>;
                val density = state as y_2;
                val measureScope = bounds as V_2;
                val horizontalPadding = extra as IntArray;
                val receiver = p1 as i0_2;
                // horizontalPadding is indexed by the loop counter, so it needs at least one entry
                // per placeable or ArrayIndexOutOfBoundsException is thrown.
                var i = 0;
                for (placeable in placeables) {
                    val halfRounding = i + 1;
                    val m = placeable.J()
                    val parentData = m as? A0_2
                    val layoutDirection = measureScope.layoutDirection
                    val conversion = parentData?.c
                    // Parent data of type A0_2 with a non-null c takes precedence; otherwise
                    // density.b.a computes the value, with placeable.a and offset passed in the
                    // opposite order.
                    val endPx = if (conversion != null) {
                        conversion.h(offset, placeable.a, layoutDirection)
                    } else {
                        density.b.a(placeable.a, offset, layoutDirection)
                    }
                    val padding = horizontalPadding[i];
                    i0_2.g(receiver, placeable, endPx, padding);
                    i = halfRounding;
                }
                return Unit;
            }
        }
    }
}
