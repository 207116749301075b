package com.ixrevan.sns.internal.core.presentation.android

import kotlin.reflect.KMutableProperty1

/** The reference of a mutable delegated property, by owner class, name and JVM signature. */
object MutablePropertyReferences {

    @JvmStatic
    fun mutablePropertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
        PropertyReferences.createProperty(owner, name, signature, flags)
}
