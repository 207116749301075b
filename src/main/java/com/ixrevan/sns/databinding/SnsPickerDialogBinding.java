package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSTextInputLayout;
import com.ixrevan.sns.core.widget.SNSToolbarView;

/** View binding of layout/sns_picker_dialog.xml, in the form Android's view binding generates. */
public final class SnsPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNSToolbarView toolbar;

  @NonNull
  public final SNSTextInputLayout searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View hiddenView;

  private SnsPickerDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.sns_toolbar);
    this.searchInput = rootView.findViewById(R.id.sns_search);
    this.recyclerView = rootView.findViewById(R.id.sns_list);
    this.hiddenView = rootView.findViewById(R.id.sns_hidden);
  }

  @NonNull
  public static SnsPickerDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sns_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SnsPickerDialogBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
