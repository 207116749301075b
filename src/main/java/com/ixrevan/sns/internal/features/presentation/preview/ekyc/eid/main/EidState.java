/*
 * Abstract Parcelable base extended by state singletons such as Scanning and PinChanged.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcelable;

public abstract class EidState implements Parcelable {
}
