/*
 * Both paths pass bits of the changed flags to S and call V instead of any body when S returns
 * false. Kind 0 hands the text to O0.l5_2.b. The other kind builds a modifier and a policy and
 * steps the composer through k or p0. It then stores policy, locals, hash and modifier through
 * R0.q_2.E and O0.f_2.u, and finally runs the content lambda.
 */
package app.camera

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Composable body: kind 0 shows the state's text unless it is blank; any other kind lays out the
 * state's content inside a node carrying a semantics modifier.
 */
class ComposeLambdaAdapter(val value: R0.c0_2, val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(composer: Any, changed: Any): Any {
        if (kind == 0) {
            val c = composer as R0.k_2
            val flags = (changed as Number).toInt()
            // The second argument is false only when the low two bits equal 2: changed = 2 gives
            // (0, false) and changed = 3 gives (1, true).
            val shouldExecute = (c as R0.G_2).S(flags and 1, flags and 3 != 2)
            if (shouldExecute) {
                if (!(value.value as CharSequence).isBlank()) {
                    c.b0(-327061465)
                    O0.l5_2.b(value.value as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
                } else {
                    c.b0(-1548950640)
                }
                c.p(false)
            } else {
                c.V()
            }
            return Unit
        }
        val c = composer as R0.k_2
        val flags = (changed as Number).toInt()
        val shouldExecute = (c as R0.G_2).S(flags and 1, flags and 3 != 2)
        if (shouldExecute) {
            var setup = c.P()
            // A new setup is built with I.d_2(23) and passed to m0 only when P() returns the
            // R0.j_2.a marker; any other value is used as returned.
            if (setup === R0.j_2.a) {
                setup = I.d_2(23)
                c.m0(setup)
            }
            val modifier = P1.p_2.b(h1.n_2.a, false, setup as Function1<Any?, Unit>)
            val policy = r0.q_2.d(h1.b_2.a, false)
            val hash = R0.q_2.t(c)
            val locals = c.l()
            val materialized = h1.a_2.c(c, modifier)
            H1.h_2.V.javaClass
            val factory = H1.g_2.b
            c.f0()
            if (c.S) {
                c.k(factory)
            } else {
                c.p0()
            }
            R0.q_2.E(c, policy, H1.g_2.f)
            R0.q_2.E(c, locals, H1.g_2.e)
            val hashSetter = H1.g_2.g
            // The hash setter is skipped only when S is false and P() already returns this hash.
            if (c.S || c.P() != hash) {
                O0.f_2.u(hash, c, hash, hashSetter)
            }
            R0.q_2.E(c, materialized, H1.g_2.d)
            O0.f_2.v(0, value.value as Function2<Any?, Any?, Unit>, c, c, true)
        } else {
            c.V()
        }
        return Unit
    }
}
