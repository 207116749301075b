/*
 * Presents a pop-up hint made of a container, a text, an icon and a Lottie animation, and is
 * hosted by a HintContainer and its fragment. The constructor binds the four views from the ids in
 * HintViewIds and sets up two lazily computed colors. applyColors then paints the container
 * background, the text color and the icon tint, and stopAnimation cancels the animation. Each
 * color comes first from the theme customization held by DebugFlags, for the current light or dark
 * mode, and otherwise from an app color resource. Any bound view may be absent, and the step that
 * uses it is then skipped.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import kotlin.reflect.KProperty;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.airbnb.lottie.LottieAnimationView;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.presentation.base.PropertyHelper;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.presentation.common.BaseViewPresenter;
import com.ixrevan.sns.internal.core.presentation.common.ViewProperty;
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FrameHintView extends BaseViewPresenter {
    /**
     * Property descriptors passed to each ViewProperty.getValue call. Indexes 0 to 3 are the
     * container, text, icon and animation, and applyColors and stopAnimation rely on that order.
     */
    public static final KProperty[] PROPERTIES = {PropertyHelper.property(FrameHintView.class, "frameHintContainer",
            "getFrameHintContainer()Landroid/view/ViewGroup;", 0),
            PropertyHelper.property(FrameHintView.class, "frameHintText",
            "getFrameHintText()Landroid/widget/TextView;", 0),
            PropertyHelper.property(FrameHintView.class, "frameHintIcon",
            "getFrameHintIcon()Landroid/widget/ImageView;", 0),
            PropertyHelper.property(FrameHintView.class, "frameHintAnimation",
            "getFrameHintAnimation()Lcom/airbnb/lottie/LottieAnimationView;", 0)};
    /**
     * Returned by getTitle to name this presenter.
     */
    public final String title;
    /**
     * Both colors are computed on first access and then kept, so this instance does not see a
     * theme or dark-mode change made after that.
     */
    public final Lazy textColor$delegate;
    public final Lazy backgroundColor$delegate;
    public final ViewProperty containerView$delegate;
    public final ViewProperty textView$delegate;
    public final ViewProperty iconView$delegate;
    public final ViewProperty animationView$delegate;

    public FrameHintView(HintContainer hostView, HintViewIds views) {
        super(hostView.fragment, hostView);
        this.title = "PopUpHint";
        // Each supplier gets this view and its own selector: 0 for the text color delegate and 1
        // for the background delegate.
        this.textColor$delegate = LazyKt.lazy(new FrameHintSupplier(this, 0));
        this.backgroundColor$delegate = LazyKt.lazy(new FrameHintSupplier(this, 1));
        // Views are bound by the ids in HintViewIds; applyColors and stopAnimation null-check each
        // bound view before use.
        this.containerView$delegate = this.bindView(views.containerId);
        this.textView$delegate = this.bindView(views.textId);
        this.iconView$delegate = this.bindView(views.iconId);
        this.animationView$delegate = this.bindView(views.animationId);
    }

    /**
     * Reads the CAMERA_CONTENT entry of the theme's color map and picks darkColor or lightColor by
     * the current configuration. A missing link falls back to R.color.sns_cameraContent: no
     * customization, a theme of another type, no map, no entry, or a null color for the current
     * mode. So a pair with only a light color still falls back in dark mode.
     */
    public static final int resolveCameraContentColor(FrameHintView hintView) {
        SNSJsonCustomization customization = DebugFlags.INSTANCE.getCustomization();
        Integer integer = null;
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        SNSThemeCustomization themeCustomization;
        if (theme instanceof SNSThemeCustomization) {
            themeCustomization = (SNSThemeCustomization) theme;
        } else {
            themeCustomization = null;
        }
        if (themeCustomization != null) {
            SNSColorElement element = SNSColorElement.CAMERA_CONTENT;
            // Needs the fragment to have a context; requireContext runs here even when the color
            // map turns out to be missing.
            boolean isDarkTheme = ConfigurationUtils.isDarkTheme(hintView.fragment.requireContext().getResources()
                    .getConfiguration());
            Map colors = themeCustomization.colors;
            if (colors != null) {
                ThemeColorPair colorPair = (ThemeColorPair) colors.get(element.getValue());
                if (colorPair != null) {
                    if (isDarkTheme) {
                        integer = colorPair.darkColor;
                    } else {
                        integer = colorPair.lightColor;
                    }
                }
            }
            if (integer != null) {
                return integer;
            }
        }
        return hintView.fragment.requireContext().getColor(R.color.sns_cameraContent);
    }

    /**
     * Same lookup as resolveCameraContentColor, but for the CAMERA_BACKGROUND_OVERLAY entry,
     * falling back to R.color.sns_cameraBackgroundOverlay.
     */
    public static final int resolveCameraBackgroundOverlayColor(FrameHintView hintView) {
        SNSJsonCustomization customization = DebugFlags.INSTANCE.getCustomization();
        Integer integer = null;
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        SNSThemeCustomization themeCustomization;
        if (theme instanceof SNSThemeCustomization) {
            themeCustomization = (SNSThemeCustomization) theme;
        } else {
            themeCustomization = null;
        }
        if (themeCustomization != null) {
            SNSColorElement element = SNSColorElement.CAMERA_BACKGROUND_OVERLAY;
            boolean isDarkTheme = ConfigurationUtils.isDarkTheme(hintView.fragment.requireContext().getResources()
                    .getConfiguration());
            Map colors = themeCustomization.colors;
            if (colors != null) {
                ThemeColorPair colorPair = (ThemeColorPair) colors.get(element.getValue());
                if (colorPair != null) {
                    if (isDarkTheme) {
                        integer = colorPair.darkColor;
                    } else {
                        integer = colorPair.lightColor;
                    }
                }
            }
            if (integer != null) {
                return integer;
            }
        }
        return hintView.fragment.requireContext().getColor(R.color.sns_cameraBackgroundOverlay);
    }

    @Override
    public final String getTitle() {
        return title;
    }

    /**
     * The first call resolves both lazy colors. The icon tint uses the text color, so the icon and
     * the text always match.
     */
    @Override
    public final void applyColors() {
        ViewProperty containerProperty = this.containerView$delegate;
        KProperty[] properties = PROPERTIES;
        View container = (ViewGroup) containerProperty.getValue(this, properties[0]);
        if (container != null) {
            container.setBackgroundColor(((Number) backgroundColor$delegate.getValue()).intValue());
        }
        TextView textView = (TextView) textView$delegate.getValue(this, properties[1]);
        if (textView != null) {
            textView.setTextColor(((Number) textColor$delegate.getValue()).intValue());
        }
        ImageView iconView = (ImageView) iconView$delegate.getValue(this, properties[2]);
        if (iconView != null) {
            iconView.setImageTintList(ColorStateList.valueOf(((Number) textColor$delegate.getValue()).intValue()));
        }
    }

    /**
     * Does nothing when the animation view is absent.
     */
    @Override
    public final void stopAnimation() {
        LottieAnimationView animationView = (LottieAnimationView) animationView$delegate.getValue(this, PROPERTIES[3]);
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }
}
