/*
 * Reads what the user entered in an applicant-data field view and chooses how to read it by the
 * FormItem subtype. getFieldValue returns one string for single-value fields, and getFieldValues
 * returns a list of strings for multi-value fields. Each method returns null for the subtypes it
 * does not read. Both test subtypes in a fixed order, so an item matching several listed types
 * takes the first matching branch. An unlisted FormItem subtype raises
 * NoWhenBranchMatchedException, so a new subtype needs a branch in both methods.
 */
package com.ixrevan.sns.core.presentation.form;


import com.ixrevan.sns.core.presentation.form.viewutils.DateFieldUtils;
import com.ixrevan.sns.core.presentation.form.viewutils.DateTimeFieldUtils;
import com.ixrevan.sns.core.presentation.form.viewutils.PhoneFieldUtils;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataFileFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataPhoneFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionCountryFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.AddressField;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.CheckboxField;
import com.ixrevan.sns.internal.core.presentation.form.model.ChoiceField;
import com.ixrevan.sns.internal.core.presentation.form.model.CountryField;
import com.ixrevan.sns.internal.core.presentation.form.model.DateField;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.DocumentField;
import com.ixrevan.sns.internal.core.presentation.form.model.DropdownField;
import com.ixrevan.sns.internal.core.presentation.form.model.FileField;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.InternalField;
import com.ixrevan.sns.internal.core.presentation.form.model.ListField;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiFileFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.NumberField;
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneField;
import com.ixrevan.sns.internal.core.presentation.form.model.ReadOnlyField;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectField;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionCountryFormItem;
import com.ixrevan.sns.internal.core.presentation.form.model.SliderField;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFormItem;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class FormFieldValues {
    /**
     * Returns null rather than an empty string when nothing is selected or entered. In the typed
     * branches a view of the wrong class counts as a missing view and gives null. The plain-text
     * path at the end calls getValue on the view with no null check, so the view must be non-null
     * there.
     */
    public static final String getFieldValue(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem) {
        // DocumentField, TextAreaFormItem and NumberField skip every typed branch and read the
        // view's plain text value at the bottom.
        if (!(formItem instanceof DocumentField) && !(formItem instanceof TextAreaFormItem) && !(formItem instanceof NumberField)) {
            if (formItem instanceof PhoneField) {
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataPhoneFieldView)) {
                    // Replacing a mismatched view with null lets the cast below succeed, because
                    // casting null never fails, and the null check then returns null.
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataPhoneFieldView sNSApplicantDataPhoneFieldView = (SNSApplicantDataPhoneFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataPhoneFieldView != null) {
                    return PhoneFieldUtils.getValue(sNSApplicantDataPhoneFieldView);
                }
                return null;
            } else if (formItem instanceof ListField) {
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataSelectionFieldView)) {
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataSelectionFieldView sNSApplicantDataSelectionFieldView = (SNSApplicantDataSelectionFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataSelectionFieldView != null) {
                    SelectionItem selectedItem = sNSApplicantDataSelectionFieldView.getSelectedItem();
                    if (selectedItem != null) {
                        // A selection list yields the selected SelectionItem's value field; no
                        // selection gives null.
                        return selectedItem.value;
                    }
                    return null;
                }
                return null;
            } else if (formItem instanceof BoolFormItem) {
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataBoolFieldView)) {
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataBoolFieldView sNSApplicantDataBoolFieldView = (SNSApplicantDataBoolFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataBoolFieldView != null) {
                    Boolean valueOf = Boolean.valueOf(sNSApplicantDataBoolFieldView.isChecked());
                    // Only a checked box produces a value: checked gives the string true, and
                    // unchecked gives null instead of false, so an unchecked bool field reads as
                    // empty.
                    if (!valueOf.booleanValue()) {
                        valueOf = null;
                    }
                    return valueOf != null ? valueOf.toString() : null;
                }
                return null;
            } else if (formItem instanceof CalendarFormItem) {
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataCalendarFieldView)) {
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataCalendarFieldView sNSApplicantDataCalendarFieldView = (SNSApplicantDataCalendarFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataCalendarFieldView != null) {
                    SimpleDateFormat simpleDateFormat = DateFieldUtils.dateFormat;
                    Date selectedDate = sNSApplicantDataCalendarFieldView.getSelectedDate();
                    if (selectedDate != null) {
                        // Dates are formatted with the shared DateFieldUtils.dateFormat; a view
                        // with no chosen date gives null.
                        return DateFieldUtils.dateFormat.format(selectedDate);
                    }
                    return null;
                }
                return null;
            } else if (formItem instanceof DateTimeFormItem) {
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataDateTimeFieldView)) {
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataDateTimeFieldView sNSApplicantDataDateTimeFieldView = (SNSApplicantDataDateTimeFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataDateTimeFieldView != null) {
                    SimpleDateFormat simpleDateFormat2 = DateTimeFieldUtils.dateTimeFormat;
                    Date selectedDate2 = sNSApplicantDataDateTimeFieldView.getSelectedDate();
                    if (selectedDate2 != null) {
                        // Date-time fields use DateTimeFieldUtils.dateTimeFormat instead, with the
                        // same null rule.
                        return DateTimeFieldUtils.dateTimeFormat.format(selectedDate2);
                    }
                    return null;
                }
                return null;
            } else if (formItem instanceof SelectionCountryFormItem) {
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataSelectionCountryFieldView)) {
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataSelectionCountryFieldView sNSApplicantDataSelectionCountryFieldView = (SNSApplicantDataSelectionCountryFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataSelectionCountryFieldView != null) {
                    CountryItem selectedCountry = sNSApplicantDataSelectionCountryFieldView.getSelectedCountry();
                    if (selectedCountry != null) {
                        // A country selection is reported by its country code.
                        return selectedCountry.code;
                    }
                    return null;
                }
                return null;
            } else if (formItem instanceof CheckboxField) {
                // A CheckboxField is read from a file field view, and its value is the id of the
                // first attachment; a null or empty file list gives null.
                if (!(sNSApplicantDataBaseFieldView instanceof SNSApplicantDataFileFieldView)) {
                    sNSApplicantDataBaseFieldView = null;
                }
                SNSApplicantDataFileFieldView sNSApplicantDataFileFieldView = (SNSApplicantDataFileFieldView) sNSApplicantDataBaseFieldView;
                if (sNSApplicantDataFileFieldView != null) {
                    List<SNSApplicantDataFileFieldView.Attachment> files = sNSApplicantDataFileFieldView.getFiles();
                    if (files != null) {
                        SNSApplicantDataFileFieldView.Attachment attachment = (SNSApplicantDataFileFieldView.Attachment) CollectionsKt.firstOrNull(files);
                        if (attachment != null) {
                            return attachment.getId();
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            } else if ((formItem instanceof MultiFileFormItem) || (formItem instanceof FileField) || (formItem instanceof CountryField) || (formItem instanceof SliderField) || (formItem instanceof InternalField) || (formItem instanceof DropdownField) || (formItem instanceof DateField) || (formItem instanceof AddressField) || (formItem instanceof SelectField) || (formItem instanceof ReadOnlyField) || (formItem instanceof ActionFormItem) || (formItem instanceof ChoiceField)) {
                return null;
            } else {
                // Reached only by a FormItem subtype that none of the branches names.
                throw new NoWhenBranchMatchedException();
            }
        }
        String value = sNSApplicantDataBaseFieldView.getValue();
        // A blank text such as three spaces counts as no value and gives null; any other text is
        // returned untrimmed.
        if (!StringsKt.isBlank(value)) {
            return value;
        }
        return null;
    }

    /**
     * Returns the ids, values or codes for multi-value fields. Unlike getFieldValue, the views are
     * cast without instanceof checks. A view of the wrong class throws ClassCastException, and a
     * null view throws NullPointerException on the first call made on it.
     */
    public static final ArrayList<String> getFieldValues(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormItem formItem) {
        // A FileField is read from a multi-select view as the values of its selected items, in the
        // order getSelectedItems returns them; an empty selection gives an empty list.
        if (formItem instanceof FileField) {
            List<SelectionItem> selectedItems = ((SNSApplicantDataMutilselectFieldView) sNSApplicantDataBaseFieldView).getSelectedItems();
            // collectionSizeOrDefault presizes the list to the source's size, or to 10 when the
            // source is not a Collection.
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
            for (SelectionItem selectionItem : selectedItems) {
                arrayList.add(selectionItem.value);
            }
            return arrayList;
        } else if (formItem instanceof MultiFileFormItem) {
            List<SNSApplicantDataFileFieldView.Attachment> files = ((SNSApplicantDataFileFieldView) sNSApplicantDataBaseFieldView).getFiles();
            ArrayList<String> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
            for (SNSApplicantDataFileFieldView.Attachment attachment : files) {
                arrayList2.add(attachment.getId());
            }
            if (!(!arrayList2.isEmpty())) {
                arrayList2 = null;
            }
            return arrayList2;
        } else if (formItem instanceof CountryField) {
            List<CountryItem> selectedCountries = ((SNSApplicantDataMultipleCountrySelectionFieldView) sNSApplicantDataBaseFieldView).getSelectedCountries();
            ArrayList<String> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedCountries, 10));
            for (CountryItem countryItem : selectedCountries) {
                arrayList3.add(countryItem.code);
            }
            return arrayList3;
        } else if ((formItem instanceof BoolFormItem) || (formItem instanceof SelectionCountryFormItem) || (formItem instanceof CalendarFormItem) || (formItem instanceof DateTimeFormItem) || (formItem instanceof CheckboxField) || (formItem instanceof PhoneField) || (formItem instanceof NumberField) || (formItem instanceof ListField) || (formItem instanceof DocumentField) || (formItem instanceof TextAreaFormItem) || (formItem instanceof InternalField) || (formItem instanceof SliderField) || (formItem instanceof DropdownField) || (formItem instanceof DateField) || (formItem instanceof SelectField) || (formItem instanceof ReadOnlyField) || (formItem instanceof AddressField) || (formItem instanceof ActionFormItem) || (formItem instanceof ChoiceField)) {
            return null;
        } else {
            // Same guard as in getFieldValue, for an unlisted subtype.
            throw new NoWhenBranchMatchedException();
        }
    }
}
