package com.ixrevan.sns.internal.core.presentation.android

import kotlin.reflect.KProperty

/** The reference of a saved-state holder's delegated property, by owner class, name and JVM signature. */
object PropertyReferenceFactory {

    @JvmStatic
    fun create(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> =
        PropertyReferences.createProperty(owner, name, signature, flags)
}
