package com.ixrevan.sns.internal.features.presentation.simplepicker;

/**
 * Marker interface with no members; it requires nothing of implementers.
 */
public interface SimplePickerMarker {
}
