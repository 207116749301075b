package com.ixrevan.sns.internal.features.presentation.status

import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdAnalyticsState
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdView

/** A change from one shown state to another; [kind] 1: the reusable-ID screen of [target] changed. */
class StatusCallback(private val kind: Int, private val target: Any) : (Any?, Any) -> Any? {
    override fun invoke(old: Any?, new: Any): Any? = when (kind) {
        1 -> SumsubIdView.onAnalyticsStateChanged(target as SumsubIdView, old as SumsubIdAnalyticsState?, new as SumsubIdAnalyticsState)
        else -> error("Unknown kind $kind")
    }
}
