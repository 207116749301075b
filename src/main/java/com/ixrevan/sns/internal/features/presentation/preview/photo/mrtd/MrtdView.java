/*
 * A marker interface that adds no members to ViewEvent.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public interface MrtdView extends com.ixrevan.sns.core.presentation.base.ViewEvent {

}
