/*
 * Builds a mutable property reference from an owner class, name, signature and flags, and passes
 * it through Reflection.mutableProperty1 so callers get a KMutableProperty1.
 */
package com.ixrevan.sns.internal.core.presentation.android

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object PropertyReferences {

    @JvmStatic
    fun createProperty(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(
            MutablePropertyReference1Impl(
                owner,
                name,
                signature,
                flags
            )
        )
    }

}
