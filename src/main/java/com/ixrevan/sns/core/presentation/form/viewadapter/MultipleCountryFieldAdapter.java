/*
 * Binds a multi-select country field: it turns the item's country map into CountryItem rows for
 * the view and reports each selection change to the listener. Unlike the single-value adapters, it
 * sends a list from FormFieldValues.getFieldValues through onFieldValuesChanged. The selection
 * callback is a SwitchableTask holding this adapter, the item, the view and selector 10, which are
 * the parameters of onCountriesSelected.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import app.camera.SwitchableTask;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class MultipleCountryFieldAdapter extends BaseFieldViewAdapter {
    public final FormActionListener listener;

    public MultipleCountryFieldAdapter(SNSApplicantDataMultipleCountrySelectionFieldView sNSApplicantDataMultipleCountrySelectionFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataMultipleCountrySelectionFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindMultipleCountries((SNSApplicantDataMultipleCountrySelectionFieldView) sNSApplicantDataBaseFieldView, (CountryField) formItem);
    }

    /**
     * No selection data is passed in; the values are read from the view at call time. A null
     * listener makes this a no-op.
     */
    public static final Unit onCountriesSelected(MultipleCountryFieldAdapter multipleCountryFieldAdapter, CountryField countryField, SNSApplicantDataMultipleCountrySelectionFieldView sNSApplicantDataMultipleCountrySelectionFieldView) {
        FormActionListener formActionListener = multipleCountryFieldAdapter.listener;
        if (formActionListener != null) {
            formActionListener.onFieldValuesChanged(countryField, FormFieldValues.getFieldValues(sNSApplicantDataMultipleCountrySelectionFieldView, countryField));
        }
        return Unit.INSTANCE;
    }

    public final void bindMultipleCountries(SNSApplicantDataMultipleCountrySelectionFieldView sNSApplicantDataMultipleCountrySelectionFieldView, CountryField countryField) {
        Map map = countryField.countries;
        // Presized to the map's size. An empty map still yields an empty list, which is passed to
        // setItems.
        ArrayList<CountryItem> arrayList = new ArrayList<>(map.size());
        // Each entry K to V becomes CountryItem(K, V) in the map's iteration order. For example, a
        // map iterating A→x then B→y gives two rows in that order. A non-String key or value
        // throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            arrayList.add(new CountryItem((String) entry.getKey(), (String) entry.getValue()));
        }
        sNSApplicantDataMultipleCountrySelectionFieldView.setItems(arrayList);
        sNSApplicantDataMultipleCountrySelectionFieldView.setOnCountrySelectionChanged(new SwitchableTask(this, countryField, sNSApplicantDataMultipleCountrySelectionFieldView, 10));
    }
}
