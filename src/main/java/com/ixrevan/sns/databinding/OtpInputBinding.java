package com.ixrevan.sns.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ixrevan.sns.core.widget.pincode.SNSPinView;

/**
 * The code screen's binding (layout/sns_fragment_verify_code2.xml, SnsFragmentVerifyCode2Binding) as
 * its pin listeners name it: the pin view.
 */
public abstract class OtpInputBinding implements ViewBinding {
  @NonNull
  public final SNSPinView pinView;

  protected OtpInputBinding(@NonNull SNSPinView pinView) {
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public abstract View getRoot();
}
