package com.ixrevan.sns.internal.features.presentation.prooface

/** The session's [com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessEvent], under the package LivenessEventFilter imports it from. */
typealias LivenessEvent = com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessEvent
