package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.core.presentation.base.ViewState

/** A state the restriction screen renders. */
abstract class RestrictionItem : ViewState()

/** The analytics params the restriction screen reports its clicks with. */
class RestrictionsAnalytics(val payload: Map<String, Any?>)
