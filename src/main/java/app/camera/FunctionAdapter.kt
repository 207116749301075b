/*
 * Packs many single-argument lambda bodies into one class. The constructor's kind picks a when
 * branch, and target and p1 are cast to whatever that branch needs; kinds 0 to 28 have their own
 * branch and every other kind falls to the last one. No state is kept here between calls. Some
 * branches write into their target: kind 4 sets a flag on a node, kind 6 changes a recomposer's
 * fields under its lock and kind 7 grows a manager's watched objects. Kinds 8, 10 and 12 pass work
 * to an execute call reached through the target. Kinds 13 onward forward target and p1 to a static
 * helper and return its result.
 */
package app.camera

import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1

/**
 * Several single-argument lambda bodies in one class; [kind] selects the body and [target] is its
 * captured value.
 */
class FunctionAdapter(val kind: Int, val target: Any) : Function1<Any?, Any?> {
    /**
     * Fixes kind 11 with an edit command as target; the second argument is never read.
     */
    constructor(target: X1.g_2, unused: Q.A_2) : this(11, target)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as O0.g2_2).a == target as O0.x4_2
        1 -> {
            val value = p1 as S1.e_2
            val item = value.a
            // Only an S1.m or S1.l whose b is still null is rebuilt with target in b, keeping a
            // and c. Any other item, or one whose b is already set, comes back as the same value.
            if (item is S1.m && item.b == null) {
                S1.e_2.a(value, S1.m(item.a, target as S1.O_2, item.c), 0, 14)
            } else if (item is S1.l && item.b == null) {
                S1.e_2.a(value, S1.l(item.a, target as S1.O_2, item.c), 0, 14)
            } else {
                value
            }
        }
        // p1 is ignored; every call returns the target's initializeFuture.
        2 -> (p1 as Void?).let { (target as CameraX).initializeFuture }
        3 -> B0.Y_2(6, target as O0.V5_2)
        4 -> (p1 as H1.L0_2).let { node ->
            val parent = node as P0.p0_2
            // Sets p before running o with target, then calls H1.l.o; this branch always returns
            // false.
            parent.p = true
            parent.o.invoke(target as P1.z_2)
            H1.l.o(parent)
            false
        }
        5 -> {
            (target as R0.p_2).x(p1)
            Unit
        }
        6 -> {
            val cause = p1 as Throwable?
            val closeException = CancellationException("Recomposer effect job completed").apply { initCause(cause) }
            val recomposer = target as R0.E0_2
            synchronized(recomposer.c) {
                val registered = recomposer.d
                // With d set, the state moves to ShuttingDown, d.b gets the exception, r is
                // cleared and a B0.p_2 built from the recomposer and cause goes to H. With d null,
                // the exception is kept in e and the state goes straight to ShutDown.
                if (registered != null) {
                    recomposer.u.p(R0.z0_2.ShuttingDown)
                    registered.b(closeException)
                    recomposer.r = null
                    registered.H(B0.p_2(29, recomposer, cause))
                } else {
                    recomposer.e = closeException
                    recomposer.u.p(R0.z0_2.ShutDown)
                }
            }
            Unit
        }
        7 -> (target as R0.M0_2).let { mgr ->
            val obsolete = mgr.h!!
            if (mgr.h != obsolete) R0.r0_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
            val watchSet = mgr.g
            val soleObject = mgr.e
            // Watched objects go first into e and then into a set. With p1 = A, e becomes A; with
            // p1 = B, g gets A and B and e is cleared; with p1 = C, C goes to g.a. So e stays null
            // whenever g is non-null.
            if (watchSet == null) {
                if (soleObject == null) {
                    mgr.e = p1
                } else {
                    mgr.g = g0.J_2().apply { a(soleObject); a(p1) }
                    mgr.e = null
                }
            } else {
                if (soleObject != null) R0.r0_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                watchSet.a(p1)
            }
            Unit
        }
        8 -> (target as V2.c_2).let { streamer ->
            val shader = p1 as P2.n_2
            // The shader is not handled on the calling thread; it is wrapped in V2.a_2 and handed
            // to execute on what f() returns.
            streamer.f().execute(V2.a_2(streamer, shader, 2))
            Unit
        }
        // Copies r with its first field set to null, passes the copy to renderer.a and returns the
        // a of that result.
        9 -> (target as W1.e_2).let { renderer -> val r = p1 as W1.r_2; renderer.a(W1.r_2(null, r.b, r.c, r.d, r.e)).a }
        10 -> (target as W2.f_2).let { buffer -> buffer.g.execute(W2.a_2(buffer, p1 as P2.f_2, 0)); Unit }
        11 -> (target as X1.g_2).let { out ->
            val cmd = p1 as X1.g_2
            // The prefix " > " marks the command that is the same object as target; every other
            // command gets three spaces so the lines align.
            val sb = O0.f_2.p(if (out === cmd) " > " else "   ")
            val desc: String = when (cmd) {
                is X1.a_2 -> "CommitTextCommand(text.length=${cmd.a.b.length}, newCursorPosition=${cmd.b})"
                is X1.v_2 -> "SetComposingTextCommand(text.length=${cmd.a.b.length}, newCursorPosition=${cmd.b})"
                is X1.u_2 -> cmd.toString()
                is X1.e_2 -> cmd.toString()
                is X1.f_2 -> cmd.toString()
                is X1.w_2 -> cmd.toString()
                is X1.h_2 -> "FinishComposingTextCommand()"
                is X1.d_2 -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (cmd::class.simpleName ?: "{anonymous EditCommand}")
            }
            sb.append(desc).toString()
        }
        12 -> (target as X2.c_2).let { buffer -> buffer.g.execute(X2.b_2(buffer, p1 as P2.f_2, 0)); Unit }
        13 -> MappingRedirectableLiveData.d(target as MappingRedirectableLiveData, p1)
        14 -> com.ixrevan.sns.core.presentation.form.viewadapter.v_2.a(target as PhoneKit, p1 as String)
        15 -> SNSApplicantDataMutilselectFieldView.h(target as SNSApplicantDataMutilselectFieldView, p1 as String)
        16 -> com.ixrevan.sns.internal.core.presentation.bottomsheet.i_2.a(target as com.ixrevan.sns.internal.core.presentation.bottomsheet.i_2, p1 as androidx.lifecycle.G_2)
        17 -> com.ixrevan.sns.internal.core.presentation.common.h_2.a(target as com.ixrevan.sns.internal.core.presentation.common.h_2, p1 as com.ixrevan.sns.internal.features.data.repository.dynamic.l)
        18 -> com.ixrevan.sns.internal.core.presentation.common.t_2.a(target as com.ixrevan.sns.internal.core.presentation.common.t_2, p1 as androidx.lifecycle.G_2)
        19 -> com.ixrevan.sns.internal.core.presentation.nfc.i_2.a(target as com.ixrevan.sns.internal.core.presentation.nfc.l, p1 as Int)
        20 -> com.ixrevan.sns.internal.core.presentation.screen.base.s_2.a(target as com.ixrevan.sns.internal.core.presentation.screen.base.s_2, p1 as List<String>)
        21 -> com.ixrevan.sns.internal.features.presentation.camera.B_2.a(target as com.ixrevan.sns.internal.features.presentation.camera.B_2, p1 as com.ixrevan.sns.internal.features.presentation.camera.x_2)
        22 -> com.ixrevan.sns.internal.features.presentation.camera.photo.g_2.a(target as com.ixrevan.sns.internal.features.presentation.camera.photo.g_2, p1 as String)
        23 -> com.ixrevan.sns.internal.features.presentation.camera.t_2.a(target as com.ixrevan.sns.internal.features.presentation.camera.t_2, p1 as Boolean)
        24 -> com.ixrevan.sns.internal.features.presentation.common.WarningBottomSheet.onStateChanged(target as com.ixrevan.sns.internal.features.presentation.common.WarningBottomSheet, p1 as Boolean)
        25 -> com.ixrevan.sns.internal.features.presentation.consent.f_2.a(target as com.ixrevan.sns.internal.features.presentation.consent.f_2, p1 as String)
        26 -> com.ixrevan.sns.internal.features.presentation.consent.u_2.a(target as com.ixrevan.sns.internal.features.presentation.consent.u_2, p1 as String)
        27 -> com.ixrevan.sns.internal.features.presentation.dialogs.bottomsheet.a_2.a(target as com.ixrevan.sns.internal.features.presentation.dialogs.bottomsheet.a_2, p1 as String)
        28 -> com.ixrevan.sns.internal.features.presentation.error.n_2.a(target as com.ixrevan.sns.internal.features.presentation.error.n_2, p1 as String)
        else -> com.ixrevan.sns.internal.features.presentation.esign.h_2.a(target as com.ixrevan.sns.internal.features.presentation.esign.h_2, p1 as Boolean)
    }
}
