/*
 * Shows one picker item's label in a row and calls the click callback with that item when the row
 * is tapped. At construction it tints the row's ripple background with the selected-item colour
 * from the theme customization. This happens only when a customization is set and the root's
 * background is a RippleDrawable; otherwise the layout's own background is left alone. bind runs
 * each time the holder is reused and replaces the click listener, so a tap reports the item
 * currently shown.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.databinding.ListItemPickerBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.DebugFlags;
import com.ixrevan.sns.internal.core.presentation.theme.SNSThemeCustomization;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PickerViewHolder extends RecyclerView.ViewHolder {
    public final ListItemPickerBinding binding;
    public final Function1<? super SimplePickerItem, Unit> onItemClick;

    public PickerViewHolder(ListItemPickerBinding listItemPickerBinding, Function1<? super SimplePickerItem, Unit> function1) {
        super(listItemPickerBinding.rootView);
        this.binding = listItemPickerBinding;
        this.onItemClick = function1;
        View root = listItemPickerBinding.rootView;
        // The customization is read once per holder, so a change made after a row is created does
        // not reach that row.
        SNSJsonCustomization customization = DebugFlags.INSTANCE.getCustomization();
        ThemeColorPair themeColorPair = null;
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        SNSThemeCustomization sNSThemeCustomization = theme instanceof SNSThemeCustomization ? (SNSThemeCustomization) theme : null;
        if (sNSThemeCustomization != null) {
            SNSColorElement sNSColorElement = SNSColorElement.LIST_SELECTED_ITEM_BACKGROUND;
            // Dark mode is decided from the root view's current resource configuration.
            boolean a10 = ConfigurationUtils.isDarkMode(root.getResources().getConfiguration());
            Map<String, ThemeColorPair> colors = sNSThemeCustomization.colors;
            if (colors != null) {
                // The map is keyed by the element's string value. A missing map, a missing key or
                // a null colour for the chosen mode leaves the ripple untouched.
                themeColorPair = colors.get(sNSColorElement.getValue());
            }
            // Pick the dark or light variant depending on the current configuration
            Number l10 = themeColorPair != null ? (a10 ? themeColorPair.dark : themeColorPair.light) : null;
            if (l10 != null) {
                int intValue = l10.intValue();
                Drawable background = root.getBackground();
                RippleDrawable rippleDrawable = background instanceof RippleDrawable ? (RippleDrawable) background : null;
                if (rippleDrawable != null) {
                    // ColorStateList.valueOf gives the ripple the same colour in every state.
                    rippleDrawable.setColor(ColorStateList.valueOf(intValue));
                }
            }
        }
    }

    public static final void bind$lambda$0(PickerViewHolder pickerViewHolder, SimplePickerItem simplePickerItem, View view) {
        pickerViewHolder.onItemClick.invoke(simplePickerItem);
    }

    public final void bind(SimplePickerItem simplePickerItem) {
        this.binding.text.setText(simplePickerItem.label);
        // The lambda captures this item, so each rebind replaces the earlier listener and its
        // item.
        this.itemView.setOnClickListener(view -> bind$lambda$0(this, simplePickerItem, view));
    }
}
