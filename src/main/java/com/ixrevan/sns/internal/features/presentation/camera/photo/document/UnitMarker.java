/*
 * Empty class; one instance serves as AskToTiltDocumentConfig.Companion.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

public final class UnitMarker {
}
