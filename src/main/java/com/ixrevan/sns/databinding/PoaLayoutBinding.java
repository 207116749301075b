package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;

/** View binding of layout/sns_fragment_payment_method_upload.xml (the proof-of-address screen's list of files), in the form Android's view binding generates. */
public final class PoaLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout snsList;

  @NonNull
  public final SNSPrimaryButton snsPrimaryButton;

  @NonNull
  public final TextView snsSubtitle;

  @NonNull
  public final TextView snsTitle;

  private PoaLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout snsList, @NonNull SNSPrimaryButton snsPrimaryButton, @NonNull TextView snsSubtitle, @NonNull TextView snsTitle) {
    this.rootView = rootView;
    this.snsList = snsList;
    this.snsPrimaryButton = snsPrimaryButton;
    this.snsSubtitle = snsSubtitle;
    this.snsTitle = snsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sns_fragment_payment_method_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sns_list;
      LinearLayout snsList = ViewBindings.findChildViewById(rootView, id);
      if (snsList == null) {
        break missingId;
      }

      id = R.id.sns_primary_button;
      SNSPrimaryButton snsPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (snsPrimaryButton == null) {
        break missingId;
      }

      id = R.id.sns_subtitle;
      TextView snsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (snsSubtitle == null) {
        break missingId;
      }

      id = R.id.sns_title;
      TextView snsTitle = ViewBindings.findChildViewById(rootView, id);
      if (snsTitle == null) {
        break missingId;
      }

      return new PoaLayoutBinding((FrameLayout) rootView, snsList, snsPrimaryButton, snsSubtitle, snsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
