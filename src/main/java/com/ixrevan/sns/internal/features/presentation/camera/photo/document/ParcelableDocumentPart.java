/*
 * Abstract base that only declares Parcelable, so each subclass must supply its own parceling.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.os.Parcelable;

public abstract class ParcelableDocumentPart implements Parcelable {}
