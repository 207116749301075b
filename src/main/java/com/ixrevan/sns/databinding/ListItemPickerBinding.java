package com.ixrevan.sns.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

/** View binding of layout/sns_simple_picker_item.xml, in the form Android's view binding generates. */
public final class ListItemPickerBinding implements ViewBinding {
  @NonNull
  public final SNSSubtitle2TextView rootView;

  @NonNull
  public final SNSSubtitle2TextView text;

  public ListItemPickerBinding(@NonNull SNSSubtitle2TextView rootView, @NonNull SNSSubtitle2TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public SNSSubtitle2TextView getRoot() {
    return rootView;
  }
}
