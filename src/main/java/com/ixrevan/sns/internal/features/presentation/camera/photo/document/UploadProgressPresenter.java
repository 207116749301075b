/*
 * Fragment view component that colors the upload progress overlay: a container, a text label and a
 * linear progress indicator, whose ids come from ProgressViewIds. Two colors are resolved lazily,
 * each first from the theme customization in SdkStateHolder.state for the current light or dark
 * mode and otherwise from a color resource. applyColors then paints the container with the
 * background color and both the text and the progress bar with the content color, skipping any
 * view that is not bound.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.reflect.KProperty;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyReferences;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkStateHolder;
import com.ixrevan.sns.internal.core.presentation.common.FragmentViewComponent;
import com.ixrevan.sns.internal.core.presentation.common.ViewBindingProperty;
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UploadProgressPresenter extends FragmentViewComponent {

    /**
     * Property descriptors indexed 0, 1 and 2 for container, text and progress; applyColors passes
     * them to the bindings by these positions, so this order must match.
     */
    public static final KProperty[] $$delegatedProperties = {
            PropertyReferences.create(UploadProgressPresenter.class, "container",
                    "getContainer()Landroid/view/ViewGroup;", 0),
            PropertyReferences.create(UploadProgressPresenter.class, "text", "getText()Landroid/widget/TextView;", 0),
            PropertyReferences.create(UploadProgressPresenter.class, "progress",
                    "getProgress()Lcom/google/android/material/progressindicator/LinearProgressIndicator;", 0)};

    /**
     * Fixed name UploadProgress, returned by getName.
     */
    public final String progressName;

    /**
     * Bindings created in the constructor from the ids in ProgressViewIds; their values may be
     * null, which applyColors checks.
     */
    public final ViewBindingProperty containerProperty;

    public final ViewBindingProperty textProperty;

    public final ViewBindingProperty progressProperty;

    /**
     * Each color is computed once, on first access through LazyKt.lazy, and then kept, so theme or
     * day/night changes after the first applyColors are not picked up by this instance.
     */
    public final Lazy contentColor$delegate;

    public final Lazy backgroundColor$delegate;

    public UploadProgressPresenter(HintContainer hintContainer, ProgressViewIds progressViewIds) {
        super(hintContainer.fragment, hintContainer);
        this.progressName = "UploadProgress";
        // ColorProvider index 0 resolves the content color and index 1 the background color.
        this.contentColor$delegate = LazyKt.lazy(new ColorProvider(this, 0));
        this.backgroundColor$delegate = LazyKt.lazy(new ColorProvider(this, 1));
        this.containerProperty = bindView(progressViewIds.containerId);
        this.textProperty = bindView(progressViewIds.textId);
        this.progressProperty = bindView(progressViewIds.progressId);
    }

    /**
     * Resolves the camera content color. The customization's theme is used only if it is an
     * SNSThemeCustomization with a colors map holding a pair for the CAMERA_CONTENT key; the dark
     * or light entry is then chosen from the fragment's current configuration. Any null along the
     * way, including a null entry for the chosen mode, ends in R.color.sns_cameraContent. For
     * example, in dark mode with darkColor null but lightColor set, the resource color wins.
     * requireContext needs the fragment to be attached.
     */
    public static final int contentColor_delegate$lambda$0(UploadProgressPresenter uploadProgressPresenter) {
        Integer color;
        ThemeColorPair colorPair;
        SNSJsonCustomization customization = SdkStateHolder.state.getCustomization();
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        SNSThemeCustomization themeCustomization = theme instanceof SNSThemeCustomization ? (SNSThemeCustomization)theme : null;
        if (themeCustomization == null) {
            color = null;
        } else {
            SNSColorElement colorElement = SNSColorElement.CAMERA_CONTENT;
            Configuration configuration = uploadProgressPresenter.fragment.requireContext().getResources().getConfiguration();
            boolean isDark = ConfigurationUtils.isDarkMode(configuration);
            Map map = themeCustomization.colors;
            if (map == null) {
                color = null;
            } else {
                colorPair = (ThemeColorPair) map.get(colorElement.getValue());
                if (colorPair == null) {
                    color = null;
                } else {
                    if (isDark) {
                        color = colorPair.darkColor;
                    } else {
                        color = colorPair.lightColor;
                    }
                }
            }
        }
        if (color != null) {
            return color;
        }
        return uploadProgressPresenter.fragment.requireContext().getColor(R.color.sns_cameraContent);
    }

    /**
     * Same lookup as the content color, but keyed by CAMERA_BACKGROUND_OVERLAY and falling back to
     * R.color.sns_cameraBackgroundOverlay.
     */
    public static final int backgroundColor_delegate$lambda$1(UploadProgressPresenter uploadProgressPresenter) {
        Integer color;
        ThemeColorPair colorPair;
        SNSJsonCustomization customization = SdkStateHolder.state.getCustomization();
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        SNSThemeCustomization themeCustomization = theme instanceof SNSThemeCustomization ? (SNSThemeCustomization)theme : null;
        if (themeCustomization == null) {
            color = null;
        } else {
            SNSColorElement colorElement = SNSColorElement.CAMERA_BACKGROUND_OVERLAY;
            Configuration configuration = uploadProgressPresenter.fragment.requireContext().getResources().getConfiguration();
            boolean isDark = ConfigurationUtils.isDarkMode(configuration);
            Map map = themeCustomization.colors;
            if (map == null) {
                color = null;
            } else {
                colorPair = (ThemeColorPair) map.get(colorElement.getValue());
                if (colorPair == null) {
                    color = null;
                } else {
                    if (isDark) {
                        color = colorPair.darkColor;
                    } else {
                        color = colorPair.lightColor;
                    }
                }
            }
        }
        if (color != null) {
            return color;
        }
        return uploadProgressPresenter.fragment.requireContext().getColor(R.color.sns_cameraBackgroundOverlay);
    }

    @Override
    public String getName() {
        return this.progressName;
    }

    /**
     * The first read of either lazy color happens here, so this call must run while the fragment
     * is attached.
     */
    @Override
    public void applyColors() {
        final ViewBindingProperty containerProperty = this.containerProperty;
        final KProperty[] properties = $$delegatedProperties;
        final int containerIndex = 0;
        // Each view is fetched with its descriptor and null-checked, so a missing view just skips
        // its coloring instead of failing.
        final View view = (ViewGroup)containerProperty.getValue(this, properties[containerIndex]);
        if (view != null) {
            view.setBackgroundColor(((Number)this.backgroundColor$delegate.getValue()).intValue());
        }
        final ViewBindingProperty textProperty = this.textProperty;
        final int textIndex = 1;
        final TextView textView = (TextView)textProperty.getValue(this, properties[textIndex]);
        if (textView != null) {
            textView.setTextColor(((Number)this.contentColor$delegate.getValue()).intValue());
        }
        final ViewBindingProperty progressProperty = this.progressProperty;
        final int progressIndex = 2;
        final LinearProgressIndicator progressView = (LinearProgressIndicator)progressProperty.getValue(this, properties[progressIndex]);
        if (progressView != null) {
            progressView.setIndicatorColor(((Number)this.contentColor$delegate.getValue()).intValue());
            // The track uses the content color with its alpha set to 61 of 255, about 24% opacity;
            // for example, 0xFF112233 becomes 0x3D112233.
            progressView.setTrackColor(androidx.core.graphics.ColorUtils.setAlphaComponent(((Number)this.contentColor$delegate.getValue()).intValue(), 61));
        }
    }
}
