package com.ixrevan.sns.core.presentation.base

import kotlin.reflect.KProperty

/** The property references of a helper's delegated views, by owner class, name and JVM signature. */
object PropertyReferences {
    @JvmStatic
    fun property(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> =
        com.ixrevan.sns.internal.core.presentation.android.PropertyReferences.createProperty(owner, name, signature, flags)

    @JvmStatic
    fun create(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> = property(owner, name, signature, flags)

    @JvmStatic
    fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> = property(owner, name, signature, flags)
}
