package com.ixrevan.sns.core.presentation.base

import kotlin.reflect.KProperty

/** The references of a screen's delegated views, by owner class, name and JVM signature. */
object ViewPropertyFactory {

    @JvmStatic
    fun create(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> =
        PropertyReferences.property(owner, name, signature, flags)
}
