/*
 * Binds a single-choice country field: it turns the item's country map into CountryItem rows for
 * the view and reports each selection to the listener. The selection is sent as one string value
 * through onFieldAttachmentChanged. The selected callback is a MultiActionLambda holding this
 * adapter, the item, the view and selector 20, which match the first three parameters of
 * onCountrySelected. bindFieldView casts both arguments, so any other view or item type throws
 * ClassCastException.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import kotlin.Unit;

import app.kyc.flow.MultiActionLambda;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormFieldValues;
import com.ixrevan.sns.core.presentation.form.FormValueResolver;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class SelectionCountryFieldAdapter extends BaseFieldViewAdapter {
    public final FormActionListener listener;

    public SelectionCountryFieldAdapter(SNSApplicantDataSelectionCountryFieldView sNSApplicantDataSelectionCountryFieldView, FormActionListener formActionListener, FormValueResolver formValueResolver) {
        super(sNSApplicantDataSelectionCountryFieldView, formActionListener, formValueResolver);
        this.listener = formActionListener;
    }

    @Override
    public final void bindFieldView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem, int position) {
        bindSelectionCountry((SNSApplicantDataSelectionCountryFieldView) sNSApplicantDataBaseFieldView, (SelectionCountryFormItem) formItem);
    }

    /**
     * The chosen CountryItem passed in is not used; the value comes from FormFieldValues reading
     * the view. A null listener makes the call a no-op.
     */
    public static final Unit onCountrySelected(SelectionCountryFieldAdapter selectionCountryFieldAdapter, SelectionCountryFormItem selectionCountryFormItem, SNSApplicantDataSelectionCountryFieldView sNSApplicantDataSelectionCountryFieldView, CountryItem countryItem) {
        FormActionListener formActionListener = selectionCountryFieldAdapter.listener;
        if (formActionListener != null) {
            formActionListener.onFieldAttachmentChanged(selectionCountryFormItem, FormFieldValues.getFieldValue(sNSApplicantDataSelectionCountryFieldView, selectionCountryFormItem));
        }
        return Unit.INSTANCE;
    }

    public final void bindSelectionCountry(SNSApplicantDataSelectionCountryFieldView sNSApplicantDataSelectionCountryFieldView, SelectionCountryFormItem selectionCountryFormItem) {
        Map map = selectionCountryFormItem.countries;
        // Sized to the map. An empty map gives an empty list, which is still handed to setItems
        // before the callback is set.
        ArrayList<CountryItem> arrayList = new ArrayList<>(map.size());
        // Keys become the first CountryItem argument and values the second, in the map's iteration
        // order. The casts require String keys and values.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            arrayList.add(new CountryItem((String) entry.getKey(), (String) entry.getValue()));
        }
        sNSApplicantDataSelectionCountryFieldView.setItems(arrayList);
        sNSApplicantDataSelectionCountryFieldView.setOnCountrySelectedCallback(new MultiActionLambda(this, selectionCountryFormItem, sNSApplicantDataSelectionCountryFieldView, 20));
    }
}
