/*
 * Empty final class with no fields or methods; it carries no data.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public final class DocumentPhotoPlaceholder {}
