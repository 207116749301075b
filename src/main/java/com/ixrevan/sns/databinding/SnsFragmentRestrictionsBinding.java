package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSImageView;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

/** View binding of layout/sns_fragment_restrictions.xml, in the form Android's view binding generates. */
public final class SnsFragmentRestrictionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNSImageView snsErrorIcon;

  @NonNull
  public final SNSSubtitle2TextView snsErrorSubtitle;

  @NonNull
  public final SNSH1TextView snsErrorTitle;

  @NonNull
  public final SNSPrimaryButton snsPrimaryButton;

  private SnsFragmentRestrictionsBinding(@NonNull LinearLayout rootView, @NonNull SNSImageView snsErrorIcon, @NonNull SNSSubtitle2TextView snsErrorSubtitle, @NonNull SNSH1TextView snsErrorTitle, @NonNull SNSPrimaryButton snsPrimaryButton) {
    this.rootView = rootView;
    this.snsErrorIcon = snsErrorIcon;
    this.snsErrorSubtitle = snsErrorSubtitle;
    this.snsErrorTitle = snsErrorTitle;
    this.snsPrimaryButton = snsPrimaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnsFragmentRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sns_fragment_restrictions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnsFragmentRestrictionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sns_error_icon;
      SNSImageView snsErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (snsErrorIcon == null) {
        break missingId;
      }

      id = R.id.sns_error_subtitle;
      SNSSubtitle2TextView snsErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (snsErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.sns_error_title;
      SNSH1TextView snsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (snsErrorTitle == null) {
        break missingId;
      }

      id = R.id.sns_primary_button;
      SNSPrimaryButton snsPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (snsPrimaryButton == null) {
        break missingId;
      }

      return new SnsFragmentRestrictionsBinding((LinearLayout) rootView, snsErrorIcon, snsErrorSubtitle, snsErrorTitle, snsPrimaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
