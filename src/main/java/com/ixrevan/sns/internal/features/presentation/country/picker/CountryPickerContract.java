/*
 * Operations a country picker presenter offers: its config, the selection flow, adapter
 * observation and confirming.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlinx.coroutines.flow.Flow;

public interface CountryPickerContract {
    void confirmSelection();

    PickerConfig getConfig();

    Flow getSelectionFlow();

    void observeAdapter(CountryPickerAdapter adapter);
}
