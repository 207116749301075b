/*
 * Callback for a multi-select picker: it receives the chosen items as a list, or a dismissal.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.List;

public interface MultiSelectionListener {
    void onDismiss();

    void onItemsSelected(List<CountryItem> items);
}
