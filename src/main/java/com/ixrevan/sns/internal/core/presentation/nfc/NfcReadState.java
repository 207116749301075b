/*
 * Common type for the states that NfcReadPresenter maps to listening or not.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import com.ixrevan.sns.internal.core.presentation.common.PresentationState;

public interface NfcReadState extends PresentationState {
}
