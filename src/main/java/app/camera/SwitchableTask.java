/*
 * Wraps one deferred call as a no-argument function: for kind 10, invoke casts the three captured
 * values to an adapter, a country field and a selection view, and returns the result of the
 * adapter's static onCountriesSelected.
 */
package app.camera;

import com.ixrevan.sns.core.presentation.form.viewadapter.MultipleCountryFieldAdapter;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryField;

import kotlin.jvm.functions.Function0;

/** A task with three captured values (merged lambda class): kind 10 a multiple-country row's new selection. */
public final class SwitchableTask implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public SwitchableTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 10) {
            return MultipleCountryFieldAdapter.onCountriesSelected((MultipleCountryFieldAdapter) this.first, (CountryField) this.second, (SNSApplicantDataMultipleCountrySelectionFieldView) this.third);
        }
        // Any other kind fails only when invoked, not when constructed.
        throw new IllegalStateException("Unknown kind " + this.kind);
    }
}
