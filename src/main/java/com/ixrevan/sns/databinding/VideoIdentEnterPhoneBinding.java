/*
 * Holds the views of the phone-entry screen: a title, subtitle, phone input and primary button
 * under a background constraint layout root. Its views come straight from the public constructor,
 * which stores them as given, rather than from a lookup by ID.
 */
package com.ixrevan.sns.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.core.widget.SNSBackgroundConstraintLayout;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.SNSTextInputEditText;

/** View binding of layout/sns_fragment_video_ident_enter_phone.xml, in the form Android's view binding generates. */
public final class VideoIdentEnterPhoneBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final SNSBackgroundConstraintLayout rootView;

  @NonNull
  public final SNSTextInputEditText phoneInput;

  @NonNull
  public final SNSPrimaryButton primaryButton;

  @NonNull
  public final SNSSubtitle2TextView subtitle;

  @NonNull
  public final SNSH1TextView title;

  public VideoIdentEnterPhoneBinding(@NonNull SNSBackgroundConstraintLayout rootView, @NonNull SNSTextInputEditText phoneInput, @NonNull SNSPrimaryButton primaryButton, @NonNull SNSSubtitle2TextView subtitle, @NonNull SNSH1TextView title) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.primaryButton = primaryButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public SNSBackgroundConstraintLayout getRoot() {
    return rootView;
  }
}
