/*
 * Receives the countries confirmed in the multiple-country picker and stores them as the row's
 * selection. setSelectedCountries rewrites the field's text without firing the text callback. The
 * listener then invokes onCountrySelectionChanged if one is set.
 */
package com.ixrevan.sns.core.widget.applicantData;

import com.ixrevan.sns.internal.features.presentation.country.CountryItem;
import com.ixrevan.sns.internal.features.presentation.country.picker.MultiSelectionListener;

import java.util.List;

/**
 * The listener the multiple-country row gives its picker (openSelector): the confirmed countries
 * become the row's selection, which it reports.
 */
public final class SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1 implements MultiSelectionListener {
    public final SNSApplicantDataMultipleCountrySelectionFieldView view;

    public SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1(SNSApplicantDataMultipleCountrySelectionFieldView view) {
        this.view = view;
    }

    /**
     * Closing the picker without confirming leaves the selection unchanged.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemsSelected(List<CountryItem> items) {
        this.view.setSelectedCountries(items);
        // The callback is read when the picker answers, so it is whichever callback is set at that
        // moment.
        kotlin.jvm.functions.Function0<kotlin.Unit> changed = this.view.getOnCountrySelectionChanged();
        if (changed != null) {
            changed.invoke();
        }
    }
}
