package com.ixrevan.sns.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.core.widget.SNSCheckBox;
import com.ixrevan.sns.core.widget.SNSFlagView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

/** View binding of layout/sns_countries_list_multiselect_item.xml, in the form Android's view binding generates. */
public final class SnsCountriesListMultiselectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SNSFlagView icon;

  @NonNull
  public final SNSCheckBox snsCheckbox;

  @NonNull
  public final SNSSubtitle2TextView text1;

  public SnsCountriesListMultiselectItemBinding(@NonNull ConstraintLayout rootView, @NonNull SNSFlagView icon, @NonNull SNSCheckBox snsCheckbox, @NonNull SNSSubtitle2TextView text1) {
    this.rootView = rootView;
    this.icon = icon;
    this.snsCheckbox = snsCheckbox;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
