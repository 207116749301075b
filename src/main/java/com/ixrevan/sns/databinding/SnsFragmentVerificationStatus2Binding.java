package com.ixrevan.sns.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.core.widget.SNSImageView;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

/** View binding of layout/sns_fragment_verification_status2.xml, in the form Android's view binding generates. */
public final class SnsFragmentVerificationStatus2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNSPrimaryButton snsPrimaryButton;

  @NonNull
  public final SNSSubtitle2TextView snsStatusComment;

  @NonNull
  public final SNSImageView snsStatusIcon;

  public SnsFragmentVerificationStatus2Binding(@NonNull ConstraintLayout rootView, @NonNull SNSPrimaryButton snsPrimaryButton, @NonNull SNSSubtitle2TextView snsStatusComment, @NonNull SNSImageView snsStatusIcon) {
    this.rootView = rootView;
    this.snsPrimaryButton = snsPrimaryButton;
    this.snsStatusComment = snsStatusComment;
    this.snsStatusIcon = snsStatusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
