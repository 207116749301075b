package com.ixrevan.sns.core.presentation.base

import kotlin.reflect.KProperty

/** The property reference of a presenter's delegated view, by owner class, name and JVM signature. */
object PropertyHelper {
    @JvmStatic
    fun property(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> =
        PropertyReferences.property(owner, name, signature, flags)
}
