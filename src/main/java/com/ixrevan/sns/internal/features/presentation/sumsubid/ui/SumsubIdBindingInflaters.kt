/*
 * Wraps each generated binding's inflate in an object of the function type (LayoutInflater,
 * ViewGroup?, Boolean) -> Binding, so the binding can be handed around as a value. Being objects,
 * each is a single shared instance with no state, one per screen layout: list, field, check,
 * confirm and web.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrevan.sns.databinding.SumsubIdCheckBinding
import com.ixrevan.sns.databinding.SumsubIdConfirmBinding
import com.ixrevan.sns.databinding.SumsubIdFieldBinding
import com.ixrevan.sns.databinding.SumsubIdListBinding
import com.ixrevan.sns.databinding.SumsubIdWebBinding

// The inflaters of SumsubIdView's screens, as ViewCache takes them.
object ListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SumsubIdListBinding {
    /**
     * The three arguments pass straight to the binding's inflate; attach decides whether the
     * inflated root is added to parent.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SumsubIdListBinding.inflate(inflater, parent, attach)
}

object FieldBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SumsubIdFieldBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SumsubIdFieldBinding.inflate(inflater, parent, attach)
}

object CheckBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SumsubIdCheckBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SumsubIdCheckBinding.inflate(inflater, parent, attach)
}

object ConfirmBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SumsubIdConfirmBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SumsubIdConfirmBinding.inflate(inflater, parent, attach)
}

object WebBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SumsubIdWebBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = SumsubIdWebBinding.inflate(inflater, parent, attach)
}
