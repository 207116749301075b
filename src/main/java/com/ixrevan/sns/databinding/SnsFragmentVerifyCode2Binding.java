package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSLinkButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.core.widget.pincode.SNSPinView;

/** View binding of layout/sns_fragment_verify_code2.xml, in the form Android's view binding generates. */
public final class SnsFragmentVerifyCode2Binding extends OtpInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SNSSubtitle2TextView snsOtpError;

  @NonNull
  public final SNSPinView snsPinCode;

  @NonNull
  public final SNSLinkButton snsResendVerificationCode;

  @NonNull
  public final SNSSubtitle2TextView snsSubtitle;

  @NonNull
  public final SNSH1TextView snsTitle;

  private SnsFragmentVerifyCode2Binding(@NonNull LinearLayout rootView, @NonNull SNSSubtitle2TextView snsOtpError, @NonNull SNSPinView snsPinCode, @NonNull SNSLinkButton snsResendVerificationCode, @NonNull SNSSubtitle2TextView snsSubtitle, @NonNull SNSH1TextView snsTitle) {
    super(snsPinCode);
    this.rootView = rootView;
    this.snsOtpError = snsOtpError;
    this.snsPinCode = snsPinCode;
    this.snsResendVerificationCode = snsResendVerificationCode;
    this.snsSubtitle = snsSubtitle;
    this.snsTitle = snsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnsFragmentVerifyCode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sns_fragment_verify_code2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnsFragmentVerifyCode2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sns_otp_error;
      SNSSubtitle2TextView snsOtpError = ViewBindings.findChildViewById(rootView, id);
      if (snsOtpError == null) {
        break missingId;
      }

      id = R.id.sns_pin_code;
      SNSPinView snsPinCode = ViewBindings.findChildViewById(rootView, id);
      if (snsPinCode == null) {
        break missingId;
      }

      id = R.id.sns_resend_verification_code;
      SNSLinkButton snsResendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (snsResendVerificationCode == null) {
        break missingId;
      }

      id = R.id.sns_subtitle;
      SNSSubtitle2TextView snsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (snsSubtitle == null) {
        break missingId;
      }

      id = R.id.sns_title;
      SNSH1TextView snsTitle = ViewBindings.findChildViewById(rootView, id);
      if (snsTitle == null) {
        break missingId;
      }

      return new SnsFragmentVerifyCode2Binding((LinearLayout) rootView, snsOtpError, snsPinCode, snsResendVerificationCode, snsSubtitle, snsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
