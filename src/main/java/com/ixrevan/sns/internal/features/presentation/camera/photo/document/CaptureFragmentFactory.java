/*
 * Builds a CaptureFragment whose argument Bundle holds the capture settings under fixed EXTRA_
 * keys. These are seamless mode, document type, side values in the given order, gallery
 * availability, preferred capture mode, retake flag, and the optional id document and country
 * code.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document;

import android.os.Bundle;

import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.StepTypeValue;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CaptureFragmentFactory {

    public static CaptureFragment newInstance(boolean isSeamless, StepTypeValue documentType, List sides, boolean galleryAvailable, String onlyIdDoc, DocCapture$PreferredMode preferredMode, boolean isRetake, String countryCode) {
        CaptureFragment captureFragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_SEAMLESS", isSeamless);
        bundle.putString("EXTRA_DOCUMENT_TYPE", documentType.value);
        // The capacity is the size of sides when it is a collection and 10 otherwise. Each side is
        // stored as its string value, and the list order is kept.
        ArrayList<String> sideValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sides, 10));
        Iterator iterator = sides.iterator();
        while (iterator.hasNext()) {
            sideValues.add(((IdentitySide) iterator.next()).getValue());
        }
        bundle.putStringArrayList("EXTRA_DOCUMENT_SIDES", new ArrayList<>(sideValues));
        // The gallery is also offered when the feature flag enables it.
        bundle.putBoolean("EXTRA_GALLERY_AVAILABLE", galleryAvailable || FeatureFlags.gallery.isEnabled());
        // A null preferred mode stores a null string under its key instead of leaving the key out.
        bundle.putString("EXTRA_PREFER_AUTO_CAPTURE", preferredMode != null ? preferredMode.getValue() : null);
        bundle.putBoolean("EXTRA_IS_RETAKE", isRetake);
        // A null id document or country code is handled differently: it leaves its key absent from
        // the Bundle.
        if (onlyIdDoc != null) {
            bundle.putString("EXTRA_ONLY_ID_DOC", onlyIdDoc);
        }
        if (countryCode != null) {
            bundle.putString("EXTRA_COUNTRY_CODE", countryCode);
        }
        captureFragment.setArguments(bundle);
        return captureFragment;
    }
}
