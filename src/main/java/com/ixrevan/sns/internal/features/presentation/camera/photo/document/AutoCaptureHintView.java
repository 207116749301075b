/*
 * Controls the auto-capture hint overlay of a camera fragment: the constructor binds a container
 * view and a text view by the ids in ViewIds, setupViews gives the container a rounded, colored
 * background, and updateHint sets the text and shows or hides the container through
 * ViewAnimations. Corner radius and background color come from the theme customization in
 * DebugFlags when it has the matching entries, otherwise from app resources. The color is computed
 * once, on first use, so it follows the night mode at that moment. A missing container makes both
 * setupViews and updateHint do nothing.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.reflect.KProperty;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;


import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyReferences;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.theme.SNSMetricElement;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.common.ViewAnimations;
import com.ixrevan.sns.internal.core.presentation.common.FragmentComponent;
import com.ixrevan.sns.internal.core.presentation.common.ViewDelegate;
import com.ixrevan.sns.internal.core.presentation.theme.FloatMetric;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeCustomization;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeMetric;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import android.view.View;

public final class AutoCaptureHintView extends FragmentComponent {
    /**
     * Property descriptors passed to the ViewDelegate getters; index 0 goes with the container and
     * index 1 with the text view, so this order must match the getValue calls below.
     */
    public static final KProperty[] hintProperties = {PropertyReferences.property(AutoCaptureHintView.class, "autoCaptureHint", "getAutoCaptureHint()Landroid/view/ViewGroup;", 0), PropertyReferences.property(AutoCaptureHintView.class, "autoCaptureHintText", "getAutoCaptureHintText()Landroid/widget/TextView;", 0)};

    /**
     * Filled by resolveBackgroundColor on the first getValue call and cached afterwards; the
     * fragment must have a context by then, since the lookup calls requireContext.
     */
    public final Lazy backgroundColor;

    public final ViewDelegate hintContainer;

    public final ViewDelegate hintText;

    public final String logTag;

    /**
     * Passes the fragment held by hintContainer to FragmentComponent, then ties each ViewDelegate
     * to one of the two ids from viewIds.
     */
    public AutoCaptureHintView(HintContainer hintContainer, ViewIds viewIds) {
        super(hintContainer.fragment, hintContainer);
        this.logTag = "AutocaptureHint";
        this.backgroundColor = LazyKt.lazy(() -> resolveBackgroundColor(this));
        this.hintContainer = bindView(viewIds.containerId);
        this.hintText = bindView(viewIds.textId);
    }

    // Camera background color from the theme customization, falling back to the resource color.
    public static final int resolveBackgroundColor(AutoCaptureHintView view) {
        SNSJsonCustomization customization = DebugFlags.INSTANCE.getCustomization();
        Integer color = null;
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        // Only a ThemeCustomization theme has the colors map; any other theme type, or no
        // customization at all, falls through to the resource color.
        ThemeCustomization common = theme instanceof ThemeCustomization ? (ThemeCustomization) theme : null;
        if (common != null) {
            SNSColorElement sNSColorElement = SNSColorElement.CAMERA_BACKGROUND;
            boolean isNightMode = ConfigurationUtils.isNightMode(view.fragment.requireContext().getResources().getConfiguration());
            Map colors = common.colors;
            if (colors != null) {
                ThemeColorPair themeColorPair = (ThemeColorPair) colors.get(sNSColorElement.getValue());
                if (themeColorPair != null) {
                    // The dark entry is used in night mode and the light entry otherwise; if the
                    // chosen entry is null, color stays null and the method also ends at the
                    // resource color.
                    color = isNightMode ? themeColorPair.dark : themeColorPair.light;
                }
            }
            if (color != null) {
                return color.intValue();
            }
        }
        return view.fragment.requireContext().getColor(R.color.sns_cameraBackground);
    }

    @Override
    public String getLogTag() {
        return this.logTag;
    }

    @Override
    public void setupViews() {
        Float cornerRadius;
        // With no container bound, nothing is changed.
        ViewGroup viewGroup = (ViewGroup) this.hintContainer.getValue(this, hintProperties[0]);
        if (viewGroup != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            SNSMetricElement sNSMetricElement = SNSMetricElement.DOCUMENT_FRAME_CORNER_RADIUS;
            SNSJsonCustomization customization = DebugFlags.INSTANCE.getCustomization();
            cornerRadius = null;
            SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
            ThemeCustomization common = theme instanceof ThemeCustomization ? (ThemeCustomization) theme : null;
            if (common != null) {
                Map metrics = common.metrics;
                ThemeMetric themeMetric = metrics != null ? (ThemeMetric) metrics.get(sNSMetricElement.getValue()) : null;
                // Only a FloatMetric gives a radius; another metric type under the same key is
                // ignored and the dimension resource is used.
                FloatMetric floatMetric = themeMetric instanceof FloatMetric ? (FloatMetric) themeMetric : null;
                if (floatMetric != null) {
                    cornerRadius = floatMetric.value;
                }
            }
            if (cornerRadius == null) {
                // getDimensionPixelSize rounds to whole pixels, so the fallback radius is
                // integral, unlike a themed value such as 12.5.
                cornerRadius = Float.valueOf(this.fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.sns_state_frame_radius));
            }
            gradientDrawable.setCornerRadius(cornerRadius.floatValue());
            // The first access to backgroundColor runs resolveBackgroundColor; later calls reuse
            // the cached value.
            gradientDrawable.setColor(((Number) this.backgroundColor.getValue()).intValue());
            viewGroup.setBackground(gradientDrawable);
        }
    }

    public final void updateHint(String text, boolean enabled) {
        boolean isVisible;
        ViewGroup viewGroup = (ViewGroup) this.hintContainer.getValue(this, hintProperties[0]);
        if (viewGroup != null) {
            boolean fullyVisible = true;
            // Null, empty and whitespace-only text all count as blank.
            boolean isBlank = text == null || StringsKt.isBlank(text);
            boolean shouldShow = !isBlank && enabled;
            // Blank text leaves the previous text in place, so a container that is being hidden
            // still shows its last hint.
            if (!isBlank) {
                TextView textView = (TextView) this.hintText.getValue(this, hintProperties[1]);
                if (textView != null) {
                    textView.setText(text);
                }
            }
            // A visible view that is partly faded still counts as not fully visible, so it is
            // shown again.
            if (viewGroup.getVisibility() != View.VISIBLE || viewGroup.getAlpha() != 1.0f) {
                fullyVisible = false;
            }
            isVisible = viewGroup.getVisibility() == 0;
            // Trace: nonblank text, enabled, container visible at alpha 0.5 gives shouldShow true
            // and fullyVisible false, so show runs; blank text with a hidden container takes
            // neither branch; nonblank enabled text on a fully visible container only replaces the
            // text.
            if (shouldShow && !fullyVisible) {
                ViewAnimations.show(viewGroup);
            } else if (!shouldShow && isVisible) {
                ViewAnimations.hide(viewGroup);
            }
        }
    }
}
