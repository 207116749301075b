/*
 * Adds nothing to ViewState and only serves as a named supertype.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.core.presentation.base.ViewState;

public abstract class MrtdBaseScreen extends ViewState {

}
