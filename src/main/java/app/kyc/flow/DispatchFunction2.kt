/*
 * Dispatches a two-argument callback to one body chosen by kind, casting captured, p1 and p2 to
 * the types that body needs, so a mismatch throws ClassCastException. Several bodies forward a
 * composer to captured content. Some read a label or title between paired composer calls. Others
 * store an offset, launch a coroutine, or update prepend and append hint records. Kind 12 builds
 * an anchor map from a measured size and picks a target value. Kinds 16 to 18 take an owner's
 * lock, scan packed slot arrays, and notify waiters or resume a continuation. The remaining kinds
 * forward directly to static a methods.
 */
package app.kyc.flow

import B0.K0_2
import B0.p_2
import B0.r1_2
import B0.s0_2
import M4.D1
import O0.I5_2
import O0.V2_2
import O0.u4_2
import O0.v4_2

import android.app.RemoteAction
import android.graphics.RectF
import android.net.Uri
import android.view.textclassifier.TextClassification

import java.util.LinkedHashMap
import kotlinx.coroutines.launch

/** Merged two-argument callback; [kind] selects which body runs on [captured]. */
class DispatchFunction2(@JvmField val kind: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same values in a different order. The middle Int is dropped, so only kind and
     * captured are kept.
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(kind, captured)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val content = captured as M0.k0_2
                val composer = p1 as R0.k_2
                (p2 as Int)
                // The composer bodies discard p2 after the Int cast and pass R0.q_2.G(1) to the
                // content instead; kind 13 passes G(7).
                s0_2.i(content, composer, R0.q_2.G(1))
                Unit
            }
            1 -> {
                val target = captured as K0_2
                (p1 as B1.y_2)
                // p1 is cast only to check its type. The value taken from p2's a is what reaches
                // target.e.
                target.e((p2 as n1.b_2).a)
                Unit
            }
            2 -> {
                val content = captured as r1_2
                val composer = p1 as R0.k_2
                (p2 as Int)
                content.a(composer, R0.q_2.G(1))
                Unit
            }
            3 -> {
                val item = captured as E0.b_2
                val composer = p1 as R0.k_2
                (p2 as Int)
                // The b0 call with a per-kind constant and the p(false) call bracket the read, so
                // they must stay paired. Kinds 4 and 5 follow the same pattern with their own
                // keys.
                val composerImpl = composer as R0.G_2
                // Replace group keyed for this lambda.
                composerImpl.b0(666084174)
                val text = (item as E0.d_2).b
                composerImpl.p(false)
                text
            }
            4 -> {
                val classification = captured as TextClassification
                val composer = p1 as R0.k_2
                (p2 as Int)
                val composerImpl = composer as R0.G_2
                composerImpl.b0(950061013)
                val label: CharSequence? = classification.label
                // label may be null. Kotlin's toString on a null reference yields the text "null"
                // instead of throwing.
                val title = label.toString()
                composerImpl.p(false)
                title
            }
            5 -> {
                val action = captured as RemoteAction
                val composer = p1 as R0.k_2
                (p2 as Int)
                val composerImpl = composer as R0.G_2
                composerImpl.b0(-1376593684)
                val title = action.title.toString()
                composerImpl.p(false)
                title
            }
            6 -> {
                val content = captured as H4.r_2
                val composer = p1 as R0.k_2
                (p2 as Int)
                c7.n0_2.a(content, composer, R0.q_2.G(1))
                Unit
            }
            7 -> {
                val offsetRef = captured as kotlin.jvm.internal.Ref.LongRef
                val change = p1 as B1.y_2
                val offset = p2 as n1.b_2
                // a() is called on the change before the offset's a is written into the shared
                // LongRef, which is how the value leaves this lambda.
                change.a()
                offsetRef.element = offset.a
                Unit
            }
            8 -> {
                val hint = captured as D1
                val prependHint = p1 as M4.F_2
                val appendHint = p2 as M4.F_2
                // Each record is checked and updated on its own, so one incoming hint can replace
                // both the prepend and the append record. An updated record also gets b.e(hint).
                if (M4.D_2.c(hint, prependHint.a, M4.Q_2.PREPEND)) {
                    prependHint.a = hint
                    prependHint.b.e(hint)
                }
                if (M4.D_2.c(hint, appendHint.a, M4.Q_2.APPEND)) {
                    appendHint.a = hint
                    appendHint.b.e(hint)
                }
                Unit
            }
            9 -> {
                val owner = captured as O0.i0_2
                (p1 as B1.y_2)
                val offset = p2 as n1.b_2
                // The coroutine starts on the scope returned by owner.E0(), and this call returns
                // without waiting for it.
                owner.E0().launch(block = O0.d0_2(owner, offset, null))
                Unit
            }
            10 -> {
                val result = captured as j0.l0_2
                (p1 as e2.l)
                (p2 as e2.l)
                // Both arguments are only type-checked, and the captured value is returned
                // unchanged.
                result
            }
            11 -> {
                val content = captured as V2_2
                val composer = p1 as R0.k_2
                (p2 as Int)
                content.Content(composer, R0.q_2.G(1))
                Unit
            }
            12 -> {
                val sheetState = captured as u4_2
                val size = p1 as e2.l
                val nonExpandedHalfHeight = e2.a_2.g((p2 as e2.a_2).a).toFloat()
                // Worked example: with the derived value at 2000 and a height of 1500, the anchors
                // become Hidden 2000, PartiallyExpanded 1000 (1500 > 1000 and sheetState.a false)
                // and Expanded max(0, 2000 - 1500) = 500.
                val anchors: MutableMap<v4_2, Float> = LinkedHashMap()
                anchors[v4_2.Hidden] = nonExpandedHalfHeight
                // The height is the low 32 bits of size.a. PartiallyExpanded is added only when
                // the height exceeds half the derived value and sheetState.a is false.
                if ((size.a and 0xffffffffL).toInt() > nonExpandedHalfHeight / 2 && !sheetState.a) {
                    anchors[v4_2.PartiallyExpanded] = nonExpandedHalfHeight / 2.0f
                }
                val height = (size.a and 0xffffffffL).toInt()
                // A zero height adds no Expanded anchor. With a non-negative derived value it also
                // fails the PartiallyExpanded test, leaving only Hidden, so the target below falls
                // back to Hidden.
                if (height != 0) {
                    anchors[v4_2.Expanded] = Math.max(0.0f, nonExpandedHalfHeight - height)
                }
                val newAnchors = P0.l0_2(anchors)

                // The current value is kept when its anchor still exists. Otherwise
                // PartiallyExpanded falls to Expanded and then Hidden, and Expanded falls to
                // Hidden.
                val currentValue = sheetState.d.h.value as v4_2
                val targetValue: v4_2 = when (currentValue) {
                    v4_2.Hidden -> {
                        v4_2.Hidden
                    }
                    v4_2.PartiallyExpanded -> {
                        if (anchors.containsKey(v4_2.PartiallyExpanded)) {
                            v4_2.PartiallyExpanded
                        } else if (anchors.containsKey(v4_2.Expanded)) {
                            v4_2.Expanded
                        } else {
                            v4_2.Hidden
                        }
                    }
                    v4_2.Expanded -> {
                        if (anchors.containsKey(v4_2.Expanded)) {
                            v4_2.Expanded
                        } else {
                            v4_2.Hidden
                        }
                    }
                }
                // Returns the wrapped anchor map together with the target, not Unit.
                Pair(
                    newAnchors,
                    targetValue
                )
            }
            13 -> {
                val content = captured as h1.q_2
                val composer = p1 as R0.k_2
                (p2 as Int)
                I5_2.e(content, composer, R0.q_2.G(7))
                Unit
            }
            14 -> {
                val dispatcher = captured as H.c_2
                (p1 as Int)
                // The three type checks are independent, so a value matching several of them goes
                // through each block in order.
                if (p2 is R0.f_2) {
                    // dispatcher.h is created on first use and stored back, so later calls reuse
                    // the same instance.
                    val value = p2
                    ((dispatcher.h as g0.J_2?) ?: g0.J_2().also { dispatcher.h = it }).k(value)
                    (dispatcher.f as S0.e_2).c(value)
                }
                if (p2 is R0.H0_2) {
                    dispatcher.e(p2)
                }
                if (p2 is R0.w0_2) {
                    p2.e()
                }
                Unit
            }
            15 -> {
                val composer = p1 as R0.k_2
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as R0.G_2
                if (composerImpl.S(changed and 1, shouldCompose)) {
                    // The non-skipped path always fails with a null dereference.
                    throw NullPointerException()
                }
                composerImpl.V()
                Unit
            }
            16 -> {
                val owner = captured as R0.Y_2
                val set = p1 as Set<Any?>
                (p2 as f1.f_2)
                // Both walks run while owner.c is held. Every pending element is handed to the
                // action before any waiter in owner.f is notified, and owner.f.b() runs last.
                synchronized(owner.c) {
                    val pending = owner.d
                    val action = p_2(27, set, owner)
                    // Walk the occupied slots of the scatter set.
                    val elements = pending.b
                    val metadata = pending.a
                    // metadata packs eight one-byte slot tags into each Long. lastIndex is size -
                    // 2, so a three-Long array yields groups 0 and 1.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // This test skips a group in which all eight tags have the high bit
                            // set. Bytes under 128 mark the slots that get visited.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for the last
                                // one, because when i == lastIndex, (0).inv() ushr 31 is 1. The
                                // count != 8 break below then ends the loop.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        // The element index is group times 8 plus the byte
                                        // position; for example, group 1, byte 2 gives
                                        // elements[10].
                                        action.invoke(elements[(i shl 3) + j])
                                    }
                                    // Shifting right brings the next slot's tag into the low byte.
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The waiter set is scanned with the same group walk as above.
                    val waiters = owner.f
                    val waiterElements = waiters.b
                    val waiterMetadata = waiters.a
                    val lastWaiterIndex = waiterMetadata.size - 2
                    if (lastWaiterIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = waiterMetadata[i]
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastWaiterIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // Each occupied waiter must be an la.C_2, or the cast throws
                                    // while the lock is held.
                                    if ((slot and 0xffL) < 128L) {
                                        (waiterElements[(i shl 3) + j] as la.C_2).n(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastWaiterIndex) {
                                break
                            }
                            i++
                        }
                    }
                    owner.f.b()
                }
                Unit
            }
            17 -> {
                val owner = captured as R0.E0_2
                val set = p1 as Set<Any?>
                (p2 as f1.f_2)
                val continuation = synchronized(owner.c) {
                    // Elements are collected and owner.y() is called only when the state compares
                    // at or above Idle. Otherwise null comes back and nothing is resumed.
                    if ((owner.u.value as R0.z0_2).compareTo(R0.z0_2.Idle) >= 0) {
                        val h = owner.h
                        if (set is S0.h_2) {
                            // Walk the wrapped scatter set directly instead of iterating the Set view.
                            val scatterSet = set.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // An element that is an f1.w_2 is passed on only
                                                // when a(1) returns true; every other element is
                                                // always passed. This matches the filter in the
                                                // fallback loop below.
                                                if (element !is f1.w_2 || element.a(1)) {
                                                    h.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Any other Set is iterated normally, with the same filter.
                            for (element in set) {
                                if (element is f1.w_2 && !element.a(1)) {
                                    continue
                                }
                                h.a(element)
                            }
                        }
                        owner.y()
                    } else {
                        null
                    }
                }
                // The continuation is resumed after the synchronized block exits, so resumed work
                // does not run while owner.c is held.
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            18 -> {
                val owner = captured as R0.M0_2
                val set = p1 as Set<Any?>
                (p2 as f1.f_2)
                val channel = synchronized(owner.c) {
                    var found = false
                    val x = owner.f
                    // With owner.f null, the match falls back to contains over owner.d.
                    if (x == null) {
                        // This checks whether the set holds owner.d itself as one element.
                        if ((set as Iterable<*>).contains(owner.d)) {
                            found = true
                        }
                    } else {
                        val elements = x.b
                        val metadata = x.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            outer@ while (true) {
                                var slot = metadata[i]
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // The first occupied element found in set ends both loops
                                        // through break@outer.
                                        if ((slot and 0xffL) < 128L && set.contains(elements[(i shl 3) + j])) {
                                            found = true
                                            break@outer
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    // owner.h is read under the lock. n(Unit) is called on it only after the lock
                    // is released, and only when a match was found.
                    if (found) owner.h else null
                }
                channel?.n(Unit)
                Unit
            }
            19 -> {
                val callback = captured as Function1<Any?, Any?>
                (p2 as Unit)
                // The Unit second argument is dropped, which adapts a one-argument callback to
                // this two-argument shape.
                callback.invoke(p1)
                Unit
            }
            20 -> {
                val order = captured as I2.h_2
                val rectF1 = p1 as RectF
                val rectF2 = p2 as RectF
                val rect1 = o1.C_2.K(rectF1)
                val rect2 = o1.C_2.K(rectF2)
                // Tag 27 calls g on the first rectangle with the second. Any other tag calls a on
                // the second with the first's b(). The chosen call's result is returned.
                when (order.a) {
                    27 -> rect1.g(rect2)
                    else -> rect2.a(rect1.b())
                }
            }
            // This kind and all those after it pass captured and both arguments to a static a and
            // return its result. An argument of the wrong type throws ClassCastException before
            // the call.
            21 -> com.ixrevan.sns.core.presentation.form.f_2.a(
                captured as com.ixrevan.sns.core.presentation.form.f_2, p1 as String, p2 as Uri
            )
            22 -> com.ixrevan.sns.internal.features.presentation.camera.photo.document.B_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.camera.photo.document.J_2, p1 as Int, p2 as Int
            )
            23 -> com.ixrevan.sns.internal.features.presentation.camera.photo.document.n_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.camera.photo.document.K_2, p1 as Int, p2 as Int
            )
            24 -> com.ixrevan.sns.internal.features.presentation.common.g_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.common.g_2, p1 as String, p2 as Uri
            )
            25 -> com.ixrevan.sns.internal.features.presentation.esign.n0_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.esign.n0_2, p1 as String, p2 as String
            )
            26 -> com.ixrevan.sns.internal.features.presentation.preview.photo.m.a(
                captured as com.ixrevan.sns.internal.features.presentation.preview.photo.m,
                p1 as Int,
                p2 as com.ixrevan.sns.internal.features.presentation.preview.photo.b_2
            )
            27 -> com.ixrevan.sns.internal.features.presentation.prooface.k0_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.prooface.k0_2, p1 as Int, p2 as Int
            )
            28 -> com.ixrevan.sns.internal.features.presentation.prooface.session.N_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.prooface.session.N_2, p1 as Int, p2 as Int
            )
            else -> com.ixrevan.sns.internal.features.presentation.prooface.session.n_2.a(
                captured as com.ixrevan.sns.internal.features.presentation.prooface.session.n_2, p1 as Int, p2 as Int
            )
        }
    }
}
