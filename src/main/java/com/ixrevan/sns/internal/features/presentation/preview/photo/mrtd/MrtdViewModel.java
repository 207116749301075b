/*
 * A marker interface that adds no members to ScreenContract.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public interface MrtdViewModel extends com.ixrevan.sns.internal.core.presentation.common.ScreenContract {

}
