/*
 * Recolors two named layers of a Lottie animation with one color. By default that color is the
 * sns_contentWeak resource. When a JSON theme customization is set and has a CONTENT_WEAK entry,
 * that entry's dark or light variant replaces it, chosen by the view's night-mode configuration.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.common.LottieExtensions;
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

public abstract class MrtdAnimationTheme {
    /** Tints the chip and sensor layers with the themed weak content color. */
    public static final void applyThemeColors(LottieAnimationView lottieAnimationView) {
        Integer themeColor;
        SNSColorElement element = SNSColorElement.CONTENT_WEAK;
        SNSCustomizationTheme theme = null;
        // The resource color is the fallback whenever any step of the customization lookup yields
        // nothing.
        int color = lottieAnimationView.getContext().getColor(R.color.sns_contentWeak);
        SNSJsonCustomization customization = DebugFlags.INSTANCE.getCustomization();
        if (customization != null) {
            theme = customization.getTheme();
        }
        // Only an SNSThemeCustomization theme carries a color map, so any other theme type, or no
        // customization at all, keeps the resource color.
        SNSThemeCustomization themeCustomization = theme instanceof SNSThemeCustomization ? (SNSThemeCustomization) theme : null;
        if (themeCustomization != null) {
            boolean isNightMode = ConfigurationUtils.isNightMode(lottieAnimationView.getResources().getConfiguration());
            Map map = themeCustomization.colors;
            if (map != null) {
                // The map is keyed by the element's string value, and a missing entry leaves
                // themeColor null.
                ThemeColorPair themeColorPair = (ThemeColorPair) map.get(element.getValue());
                if (themeColorPair == null) {
                    themeColor = null;
                } else {
                    // Example: in night mode a pair found for CONTENT_WEAK supplies darkColor, and
                    // in light mode the same pair supplies lightColor.
                    themeColor = isNightMode ? themeColorPair.darkColor : themeColorPair.lightColor;
                }
            } else {
                themeColor = null;
            }
            if (themeColor != null) {
                color = themeColor.intValue();
            }
        }
        // Both layers get the same color, resolved once above.
        LottieExtensions.setLayerColor(lottieAnimationView, "Chip area", color);
        LottieExtensions.setLayerColor(lottieAnimationView, "Phone sensor", color);
    }
}
