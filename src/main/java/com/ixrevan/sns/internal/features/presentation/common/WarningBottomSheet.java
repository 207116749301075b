/*
 * Shows a one-button warning inside a given SNSCommonBottomSheetView and reports its dismissal
 * through onDismiss. show inflates the warning layout and binds four required children. It tints
 * the warning icon with the theme's critical content color when a theme customization supplies
 * one, then fills the texts and shows the sheet. The click handler and the state callback are
 * static helpers taking this sheet: a button press only hides the view, and onDismiss runs from
 * onStateChanged whenever the view reports it is hidden.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.widget.SNSBottomSheetHandleView;
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.internal.core.common.ClickUtils;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import handlers.ClickHandler;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class WarningBottomSheet {

    public final SNSCommonBottomSheetView bottomSheetView;

    public final Function0 onDismiss;

    public WarningBottomSheet(SNSCommonBottomSheetView sNSCommonBottomSheetView, Function0 function0) {
        this.bottomSheetView = sNSCommonBottomSheetView;
        this.onDismiss = function0;
    }

    /**
     * Only hides the view; onDismiss is not called here but from onStateChanged when the view
     * reports it is no longer shown.
     */
    public static final Unit onPrimaryButtonClicked(WarningBottomSheet warningBottomSheet) {
        warningBottomSheet.bottomSheetView.hide();
        return Unit.INSTANCE;
    }

    /**
     * A shown=true report is ignored; each shown=false report runs onDismiss once.
     */
    public static final Unit onStateChanged(WarningBottomSheet warningBottomSheet, boolean shown) {
        if (!shown) {
            warningBottomSheet.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Required children are looked up in order (handle, icon, message, button). viewId always
     * holds the ID last tried, so the exception at the end names the first missing one. For
     * example, if the icon is found but the message is not, viewId is sns_warning_message when the
     * throw is reached.
     */
    public final void show(CharSequence charSequence, CharSequence charSequence2) {
        View view = this.bottomSheetView.inflate(R.layout.sns_warning_bottom_sheet);
        int viewId = R.id.sns_handle;
        // The handle is only checked for presence; it is not used further.
        if ((SNSBottomSheetHandleView) ViewBindings.findChildViewById(view, viewId) != null) {
            viewId = R.id.sns_warning_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.sns_warning_message;
                TextView messageView = (SNSSubtitle2TextView) ViewBindings.findChildViewById(view, viewId);
                if (messageView != null) {
                    viewId = R.id.sns_warning_primary_button;
                    TextView buttonView = (SNSSecondaryButton) ViewBindings.findChildViewById(view, viewId);
                    if (buttonView != null) {
                        Context context = this.bottomSheetView.getContext();
                        String imageName = SNSIconHandler.SNSCommonIcons.WARNING_OUTLINE.getImageName();
                        DebugFlags debugFlags = DebugFlags.INSTANCE;
                        // The icon drawable comes from the configured icon handler, resolved by
                        // the WARNING_OUTLINE image name.
                        imageView.setImageDrawable(debugFlags.getIconHandler().onResolveIcon(context, imageName));
                        SNSJsonCustomization customization = debugFlags.getCustomization();
                        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
                        // The tint applies only when a customization exists and its theme is an
                        // SNSThemeCustomization; otherwise the icon keeps its own colors.
                        SNSThemeCustomization themeCustomization = theme instanceof SNSThemeCustomization ? (SNSThemeCustomization) theme : null;
                        if (themeCustomization != null) {
                            SNSColorElement element = SNSColorElement.CONTENT_CRITICAL;
                            boolean nightMode = ConfigurationUtils.isNightMode(this.bottomSheetView.getResources().getConfiguration());
                            Number color = null;
                            Map colors = themeCustomization.colors;
                            if (colors != null) {
                                ThemeColorPair colorPair = (ThemeColorPair) colors.get(element.getValue());
                                if (colorPair != null) {
                                    // Night mode selects the dark color and day mode the light
                                    // one. A missing colors map, entry or color leaves the icon
                                    // untinted.
                                    color = nightMode ? colorPair.dark : colorPair.light;
                                }
                            }
                            if (color != null) {
                                imageView.setImageTintList(ColorStateList.valueOf(color.intValue()));
                            }
                        }
                        messageView.setText(charSequence);
                        buttonView.setText(charSequence2);
                        ClickUtils.setOnClick(new ClickHandler(25, this), buttonView);
                        this.bottomSheetView.setStateCallback(shown -> onStateChanged(this, shown));
                        // Touches outside the sheet do not dismiss it.
                        this.bottomSheetView.setDismissOnTouchOutside(false);
                        this.bottomSheetView.show();
                        return;
                    }
                }
            }
        }
        // Reached when any required child is missing; viewId names that child's resource.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
