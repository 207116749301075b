package com.ixrevan.sns.databinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/sns_fragment_verification_host2.xml, in the form Android's view binding generates. */
public final class VerificationHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public VerificationHostBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
