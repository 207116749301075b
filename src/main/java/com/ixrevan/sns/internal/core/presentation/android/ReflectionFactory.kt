package com.ixrevan.sns.internal.core.presentation.android

import kotlin.reflect.KMutableProperty1

/** The property references of a state holder's saved properties, by owner class, name and JVM signature. */
object ReflectionFactory {

    @JvmStatic
    fun createProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
        PropertyReferences.createProperty(owner, name, signature, flags)

    @JvmStatic
    fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
        createProperty(owner, name, signature, flags)
}
