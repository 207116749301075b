package com.ixrevan.sns.internal.features.presentation.simplepicker;

/**
 * Receives the item picked in a SimplePickerDialog.
 */
public interface SimplePickerMarker {
    void setApplicantDataSelectItem(SimplePickerItem item);
}
