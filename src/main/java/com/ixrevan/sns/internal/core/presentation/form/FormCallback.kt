package com.ixrevan.sns.internal.core.presentation.form

import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdListItem
import com.ixrevan.sns.internal.features.presentation.sumsubid.ui.SumsubIdView

/** A click on a list row; [kind] 15: a row of the reusable-ID preview list. */
class FormCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        15 -> SumsubIdView.onListItemClick(item as SumsubIdListItem)
        else -> error("Unknown kind $kind")
    }
}
