/*
 * Adds nothing to PhotoPreviewOwner and only gives implementers a separate type.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import com.ixrevan.sns.internal.features.presentation.utils.PhotoPreviewOwner;

public interface IdentityPhotoPreviewOwner extends PhotoPreviewOwner {}
