package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.R;

/** View binding of layout/sns_fragment_mrtd_read.xml, in the form Android's view binding generates. */
public final class SnsFragmentMrtdReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SnsFragmentMrtdReadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnsFragmentMrtdReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sns_fragment_mrtd_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnsFragmentMrtdReadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SnsFragmentMrtdReadBinding((ConstraintLayout) rootView);
  }
}
