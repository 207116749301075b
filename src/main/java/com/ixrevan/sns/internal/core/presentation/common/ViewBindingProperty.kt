package com.ixrevan.sns.internal.core.presentation.common

import android.view.View
import kotlin.reflect.KProperty

/** A view of the screen that a helper reads through a delegated property ([ScreenHelper.bindView]); null while there is none. */
interface ViewBindingProperty<V : View> {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): V?
}
