/*
 * Describes an indicator-line node by five values and applies them to O0.F2_2. d creates a node
 * from these values. h writes any changed value into an existing node and calls U0 once at the end
 * if any change set the flag. The two thickness values are read from O0.a5_2 rather than held by
 * the element, so equals, hashCode and toString fold them in as constants.
 */
package app.camera

import H1.e0_2
import kotlinx.coroutines.launch

class IndicatorLineElement(
    val enabled: Boolean,
    val isError: Boolean,
    val interactionSource: p0.j_2,
    val colors: O0.W4_2,
    val textFieldShape: o1.V_2?
) : e0_2() {
    override fun d(): h1.p_2 = O0.F2_2(
        enabled,
        isError,
        interactionSource,
        colors,
        textFieldShape
    )

    /**
     * Each field is compared before it is written, so a node already holding every value gets no
     * writes and no U0 call.
     */
    override fun h(node: h1.p_2) {
        val indicatorNode = node as O0.F2_2
        val focusedThickness = O0.a5_2.e
        val unfocusedThickness = O0.a5_2.d
        var invalidate = false
        if (indicatorNode.q != enabled) {
            indicatorNode.q = enabled
            invalidate = true
        }
        if (indicatorNode.r != isError) {
            indicatorNode.r = isError
            invalidate = true
        }
        // A new interaction source restarts the job that observes it
        if (indicatorNode.s !== interactionSource) {
            indicatorNode.s = interactionSource
            indicatorNode.w?.b(null)
            indicatorNode.w = indicatorNode.E0().launch(block = O0.E2_2(indicatorNode, null))
        }
        if (indicatorNode.x != colors) {
            indicatorNode.x = colors
            invalidate = true
        }
        // A shape change also calls Q0 on the node's B before marking the node for U0.
        if (indicatorNode.z != textFieldShape) {
            if (indicatorNode.z != textFieldShape) {
                indicatorNode.z = textFieldShape
                indicatorNode.B.Q0()
            }
            invalidate = true
        }
        if (!e2.f_2.b(indicatorNode.t, focusedThickness)) {
            indicatorNode.t = focusedThickness
            invalidate = true
        }
        if (!e2.f_2.b(indicatorNode.u, unfocusedThickness)) {
            indicatorNode.u = unfocusedThickness
            invalidate = true
        }
        if (invalidate) {
            indicatorNode.U0()
        }
    }

    override fun hashCode(): Int {
        var result = p.D_2.d(enabled.hashCode() * 31, 31, isError)
        result = (interactionSource.hashCode() + result) * 31
        result = (colors.hashCode() + result) * 31
        // A null shape contributes 0 before the thickness constants are folded in.
        result = p.D_2.b((result + (textFieldShape?.hashCode() ?: 0)) * 31, O0.a5_2.e, 31)
        return O0.a5_2.d.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicatorLineElement) return false

        return this.enabled == other.enabled &&
            this.isError == other.isError &&
            this.interactionSource == other.interactionSource &&
            this.colors == other.colors &&
            this.textFieldShape == other.textFieldShape &&
            e2.f_2.b(O0.a5_2.e, O0.a5_2.e) &&
            e2.f_2.b(O0.a5_2.d, O0.a5_2.d)
    }

    override fun toString(): String = "IndicatorLineElement(" +
        "enabled=$enabled, " +
        "isError=$isError, " +
        "interactionSource=$interactionSource, " +
        "colors=$colors, " +
        "textFieldShape=$textFieldShape, " +
        "focusedIndicatorLineThickness=${e2.f_2.c(O0.a5_2.e)}, " +
        "unfocusedIndicatorLineThickness=${e2.f_2.c(O0.a5_2.d)}" +
        ")"
}
