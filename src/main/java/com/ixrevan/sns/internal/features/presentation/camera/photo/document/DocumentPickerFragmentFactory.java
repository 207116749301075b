/*
 * Creates the document capture fragment, choosing by the newDocumentCapture feature flag between a
 * HintParent and the fragment CaptureFragmentFactory builds. The request overload unpacks a
 * PreferredDocumentRequest and forwards to the argument overload or to CaptureFragmentFactory. The
 * argument overload checks the flag again and, when it is on, packs the arguments into a Bundle
 * set as the HintParent's arguments. The same key names appear in the view model factories, which
 * read them from a SavedStateHandle.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.os.Bundle;

import com.ixrevan.sns.core.presentation.base.BaseFragment;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;
import com.ixrevan.sns.internal.features.domain.documents.PreferredDocumentRequest;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DocumentPickerFragmentFactory {
    /**
     * Both branches call preferredDocument.document.getType(), so a request with a null document
     * throws here; the document and allowInPlaceUpload reach the fragment only when the flag is
     * on.
     */
    public static BaseFragment newInstance(PreferredDocumentRequest preferredDocument) {
        if (FeatureFlags.newDocumentCapture.isEnabled()) {
            return newInstance(preferredDocument.seamlessProcess, preferredDocument.document.getType(), preferredDocument.identitySides, preferredDocument.galleryAvailable, preferredDocument.onlyDocType, preferredDocument.preferAutoCapture, preferredDocument.isRetake, preferredDocument.onlyCountry, preferredDocument.document, preferredDocument.allowInPlaceUpload);
        }
        return CaptureFragmentFactory.newInstance(preferredDocument.seamlessProcess, preferredDocument.document.getType(), preferredDocument.identitySides, preferredDocument.galleryAvailable, preferredDocument.onlyDocType, preferredDocument.preferAutoCapture, preferredDocument.isRetake, preferredDocument.onlyCountry);
    }

    /**
     * With the flag off, document and allowInPlaceUpload are dropped. Otherwise onlyDocType,
     * countryCode and document may be null, and each null one is left out of the bundle, so its
     * key is absent rather than null.
     */
    public static BaseFragment newInstance(boolean seamless, StepTypeValue stepTypeValue, List<? extends IdentitySide> sides, boolean galleryAvailable, String onlyDocType, DocCapture$PreferredMode preferredMode, boolean isRetake, String countryCode, Document document, boolean allowInPlaceUpload) {
        if (!FeatureFlags.newDocumentCapture.isEnabled()) {
            return CaptureFragmentFactory.newInstance(seamless, stepTypeValue, sides, galleryAvailable, onlyDocType, preferredMode, isRetake, countryCode);
        }
        HintParent hintParent = new HintParent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_SEAMLESS", seamless);
        bundle.putString("EXTRA_DOCUMENT_TYPE", stepTypeValue.value);
        // Keeps each side as its getValue string in iteration order; capacity is the collection
        // size, or 10 for a non-collection. An empty list stores an empty array list.
        ArrayList<String> sideValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sides, 10));
        Iterator<? extends IdentitySide> it = sides.iterator();
        while (it.hasNext()) {
            sideValues.add(((IdentitySide) it.next()).getValue());
        }
        bundle.putStringArrayList("EXTRA_DOCUMENT_SIDES", new ArrayList<>(sideValues));
        // The galleryAlwaysAvailable flag overrides the argument: galleryAvailable false with that
        // flag on stores true.
        bundle.putBoolean("EXTRA_GALLERY_AVAILABLE", galleryAvailable || FeatureFlags.galleryAlwaysAvailable.isEnabled());
        // A null preferred mode is stored as a null string under the key, unlike the optional
        // values below, which are left out.
        bundle.putString("EXTRA_PREFER_AUTO_CAPTURE", preferredMode != null ? preferredMode.getValue() : null);
        bundle.putBoolean("EXTRA_IS_RETAKE", isRetake);
        if (onlyDocType != null) {
            bundle.putString("EXTRA_ONLY_ID_DOC", onlyDocType);
        }
        if (countryCode != null) {
            bundle.putString("EXTRA_COUNTRY_CODE", countryCode);
        }
        if (document != null) {
            bundle.putParcelable("EXTRA_DOCUMENT", document);
        }
        bundle.putBoolean("EXTRA_ALLOW_IN_PLACE_UPLOAD", allowInPlaceUpload);
        hintParent.setArguments(bundle);
        return hintParent;
    }
}
