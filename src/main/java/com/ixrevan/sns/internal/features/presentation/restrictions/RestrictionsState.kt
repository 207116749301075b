package com.ixrevan.sns.internal.features.presentation.restrictions

/** What a reload of the restriction found (RestrictionsFetcher). */
sealed interface RestrictionsState

/** The applicant is no longer restricted. */
object Unrestricted : RestrictionsState
