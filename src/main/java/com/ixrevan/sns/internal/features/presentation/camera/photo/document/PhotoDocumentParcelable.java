/*
 * Abstract Parcelable base for this package; it declares no members.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.os.Parcelable;

public abstract class PhotoDocumentParcelable implements Parcelable {
}
