package com.ixrevan.sns.internal.features.domain.appdata

/** The host app's data that form values can be prefilled from; none is known yet. */
class AppData
