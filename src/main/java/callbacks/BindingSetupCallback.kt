/*
 * Adapts a stored kind, state and view into a one-argument function. That function receives a view
 * binding and forwards all three to the matching SumsubIdView setup method, returning that
 * method's result.
 */
package callbacks

import com.ixrevan.sns.databinding.SumsubIdCheckBinding
import com.ixrevan.sns.databinding.SumsubIdListBinding
import com.ixrevan.sns.databinding.SumsubIdWebBinding
import com.ixrevan.sns.internal.features.presentation.sumsubid.ExtraMapper
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdCheckState
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdListState
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdView

/** Sets up a binding of [view] for [state]: [kind] 14 the web screen, 15 the list, 16 the check screen. */
class BindingSetupCallback(private val kind: Int, private val state: Any, private val view: Any) : (Any?) -> Any? {
    /**
     * The casts are not checked against kind: a state, view or binding of the wrong class for the
     * kind throws ClassCastException. A kind other than 14, 15 or 16 makes error() throw
     * IllegalStateException.
     */
    override fun invoke(binding: Any?): Any? = when (kind) {
        14 -> SumsubIdView.setupWebBinding(state as ExtraMapper, view as SumsubIdView, binding as SumsubIdWebBinding)
        15 -> SumsubIdView.setupListBinding(state as SumsubIdListState, view as SumsubIdView, binding as SumsubIdListBinding)
        16 -> SumsubIdView.setupCheckBinding(state as SumsubIdCheckState, view as SumsubIdView, binding as SumsubIdCheckBinding)
        else -> error("Unknown kind $kind")
    }
}
