package com.ixrevan.sns.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/sns_fragment_exit_survey.xml, in the form Android's view binding generates. */
public final class ExitSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ExitSurveyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
