package com.ixrevan.sns.internal.features.presentation.utils

/** What a click on an agreement link does (AgreementTextFormatter.toAction). */
internal sealed class AgreementAction
