package com.ixrevan.sns.internal.features.presentation.country.picker;

/**
 * Operations the picker dialog calls on its presenter.
 */
public interface CountryPickerContract {
    void confirmSelection();

    PickerConfig getConfig();

    ma.j_2 getSelectionFlow();

    void observeAdapter(CountryPickerAdapter adapter);
}
