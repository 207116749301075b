/*
 * Callback for a single-choice picker: it receives the chosen CountryItem or a dismissal.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

public interface SingleSelectionListener {
    void onDismiss();

    void onItemSelected(CountryItem item);
}
