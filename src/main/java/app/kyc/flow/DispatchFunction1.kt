/*
 * Routes a one-argument callback to one of five bodies on owner, chosen by kind. p1 is cast to the
 * type each body expects, so a mismatch throws ClassCastException. Any kind above 3 sets owner.q.
 */
package app.kyc.flow

import B0.i0_2
import B0.x0_2

/** Merged one-argument callback on [owner]; [kind] selects which body runs. */
class DispatchFunction1(@JvmField val owner: x0_2, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val newValue = p1 as F1.w_2
                owner.d()?.c = newValue
                Unit
            }
            1 -> {
                val state = owner
                val flagState = state.t
                val newValue = p1 as X1.x_2
                val text = newValue.a.b
                val current = state.j
                // The reset of k and the flip of t or s happen only when the incoming text differs
                // from j's b, or when j is null. The calls after this block run either way.
                if (text != current?.b) {
                    state.k.value = i0_2.None
                    if (flagState.value as Boolean) {
                        flagState.value = false
                    } else {
                        state.s.value = false
                    }
                }
                val zero = S1.Q_2.b
                state.f(zero)
                state.e(zero)
                state.u.invoke(newValue)
                state.b.c()
                Unit
            }
            2 -> {
                owner.r.b((p1 as X1.i_2).a)
                Unit
            }
            3 -> {
                // Unlike kind 2, this returns the result of r.b rather than Unit.
                owner.r.b((p1 as X1.i_2).a)
            }
            else -> {
                owner.q.value = p1 as Boolean
                Unit
            }
        }
    }
}
