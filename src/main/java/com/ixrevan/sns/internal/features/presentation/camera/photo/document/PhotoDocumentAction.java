/*
 * Abstract base for photo document view actions; it declares no members.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import com.ixrevan.sns.core.presentation.base.ViewAction;

public abstract class PhotoDocumentAction implements ViewAction {
}
