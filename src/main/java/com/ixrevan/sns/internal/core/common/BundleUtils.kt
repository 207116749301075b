@file:JvmName("BundleUtils")

package com.ixrevan.sns.internal.core.common

import android.os.Bundle
import androidx.core.os.BundleCompat

/** The Parcelable under [key] if it is a [cls], else [defaultValue]. */
fun <T : Any> Bundle.getParcelableCompat(key: String, cls: Class<T>, defaultValue: T?): T? =
    BundleCompat.getParcelable(this, key, cls) ?: defaultValue

/** The value under [key] (Parcelable, Serializable, ...) if it is a [cls], else [defaultValue]. */
@Suppress("DEPRECATION")
fun <T : Any> Bundle.getArgument(key: String, cls: Class<T>, defaultValue: T?): T? =
    get(key)?.takeIf { cls.isInstance(it) }?.let(cls::cast) ?: defaultValue
