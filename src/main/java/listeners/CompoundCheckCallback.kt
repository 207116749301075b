/*
 * Forwards a compound button's checked change to one handler chosen by kind, passing along the
 * view, state and binding it was built with.
 */
package listeners

import android.widget.CompoundButton
import com.ixrevan.sns.databinding.SumsubIdConfirmBinding
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdConfirmState
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdView

/** A checked change of a button; [kind] 6: the reusable-ID consent checkbox of [binding]. */
class CompoundCheckCallback(
    private val view: Any,
    private val state: Any,
    private val binding: Any,
    private val kind: Int,
) : (CompoundButton, Boolean) -> Unit {
    /**
     * The captured objects are cast only here, so a wrong type fails with ClassCastException on
     * the first change; any kind but 6 throws IllegalStateException.
     */
    override fun invoke(button: CompoundButton, checked: Boolean) = when (kind) {
        6 -> SumsubIdView.onConfirmCheckedChange(
            view as SumsubIdView, state as SumsubIdConfirmState, binding as SumsubIdConfirmBinding, button, checked)
        else -> error("Unknown kind $kind")
    }
}
