package com.ixrevan.sns.databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSToolbarView;

/** View binding of layout/sns_layout_simple_document_viewer.xml, in the form Android's view binding generates. */
public final class PreviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final SNSRotationZoomableImageView imageView;

  @NonNull
  public final SNSPrimaryButton primaryButton;

  @NonNull
  public final SNSSecondaryButton secondaryButton;

  @NonNull
  public final SNSToolbarView toolbar;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final SNSSubtitle2TextView warningMessage;

  public PreviewViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomSheet, @NonNull SNSRotationZoomableImageView imageView, @NonNull SNSPrimaryButton primaryButton, @NonNull SNSSecondaryButton secondaryButton, @NonNull SNSToolbarView toolbar, @NonNull ImageView warningIcon, @NonNull SNSSubtitle2TextView warningMessage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
