/*
 * Adds Lottie value callbacks on the key path of a layer and every element below it, so that a
 * colour filter or a text replaces what the animation draws there. The two smaller objects pass
 * their calls on to setLayerText under other names.
 */
package com.ixrevan.sns.internal.core.common

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/** Recolouring and retexting of named layers of a Lottie animation. */
object LottieExtensions {
    /**
     * SRC_ATOP paints color only where the layer already draws, so the layer keeps its shape and
     * alpha.
     */
    @JvmStatic
    fun setLayerColor(view: LottieAnimationView, layer: String, color: Int) =
        view.addValueCallback(KeyPath(layer, "**"), LottieProperty.COLOR_FILTER, LottieValueCallback(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)))

    /**
     * The callback returns this one text on every frame, in place of the layer's own text.
     */
    @JvmStatic
    fun setLayerText(view: LottieAnimationView, layer: String, text: CharSequence) =
        view.addValueCallback(KeyPath(layer, "**"), LottieProperty.TEXT, LottieValueCallback(text))
}

object LottieTexts {
    @JvmStatic
    fun setLayerText(view: LottieAnimationView, layer: String, text: CharSequence) = LottieExtensions.setLayerText(view, layer, text)
}

object LottieTextDelegates {
    @JvmStatic
    fun setText(view: LottieAnimationView, layer: String, text: CharSequence) = LottieExtensions.setLayerText(view, layer, text)
}
