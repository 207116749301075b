package com.ixrevan.sns.internal.features.data.model.common

/** The level config as the screens read it (AppConfig): [introItems] are the intro scenes by step name. */
open class CommonConfig(@JvmField val introItems: Map<String, List<String>>?)
