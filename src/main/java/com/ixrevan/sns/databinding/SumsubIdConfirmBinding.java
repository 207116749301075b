/*
 * Wraps the inflated ID-confirmation layout: a title and subtitle, three info texts, a consent
 * checkbox and text, a terms text, and lock, success and warning icons. inflate creates the tree
 * and passes its root to bind. bind finds all eleven child views by ID and stores them, with the
 * root, in final fields. bind is also the entry point for a view inflated elsewhere. Any missing
 * child stops binding with a NullPointerException carrying that child's resource name. So a layout
 * change that drops or renames an ID fails at bind time, not at first use.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSCheckBox;
import com.ixrevan.sns.core.widget.SNSH1TextView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

/** View binding of layout/sns_reusable_id_confirm.xml, in the form Android's view binding generates. */
public final class SumsubIdConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SNSCheckBox consentCheckbox;

  @NonNull
  public final SNSSubtitle2TextView consentText;

  @NonNull
  public final SNSSubtitle2TextView firstInfoText;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final SNSSubtitle2TextView secondInfoText;

  @NonNull
  public final SNSSubtitle2TextView subtitle;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final SNSSubtitle2TextView termsText;

  @NonNull
  public final SNSSubtitle2TextView thirdInfoText;

  @NonNull
  public final SNSH1TextView title;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Private, so instances come only from bind, and every field holds a view that was actually
   * found.
   */
  private SumsubIdConfirmBinding(@NonNull LinearLayout root, @NonNull SNSCheckBox consentCheckbox, @NonNull SNSSubtitle2TextView consentText, @NonNull SNSSubtitle2TextView firstInfoText, @NonNull ImageView lockIcon, @NonNull SNSSubtitle2TextView secondInfoText, @NonNull SNSSubtitle2TextView subtitle, @NonNull ImageView successIcon, @NonNull SNSSubtitle2TextView termsText, @NonNull SNSSubtitle2TextView thirdInfoText, @NonNull SNSH1TextView title, @NonNull ImageView warningIcon) {
    this.root = root;
    this.consentCheckbox = consentCheckbox;
    this.consentText = consentText;
    this.firstInfoText = firstInfoText;
    this.lockIcon = lockIcon;
    this.secondInfoText = secondInfoText;
    this.subtitle = subtitle;
    this.successIcon = successIcon;
    this.termsText = termsText;
    this.thirdInfoText = thirdInfoText;
    this.title = title;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumsubIdConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, while it still uses parent for the root's
    // layout params. When attachToParent is true the next line adds the view, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.sns_reusable_id_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumsubIdConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, each writing id first. A break exits the labelled block
    // with id pointing at the first view not found, and the code after the block turns that into
    // the error message.
    missingId: {
      // For example, if the checkbox is present but the consent text is absent, id is
      // R.id.sns_consent_text when the break runs. Only that name is reported, and later views are
      // never looked up.
      id = R.id.sns_consent_checkbox;
      SNSCheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.sns_consent_text;
      SNSSubtitle2TextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.sns_first_info_text;
      SNSSubtitle2TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }

      id = R.id.sns_lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.sns_second_info_text;
      SNSSubtitle2TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoText == null) {
        break missingId;
      }

      id = R.id.sns_subtitle;
      SNSSubtitle2TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.sns_success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.sns_terms_text;
      SNSSubtitle2TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.sns_third_info_text;
      SNSSubtitle2TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoText == null) {
        break missingId;
      }

      id = R.id.sns_title;
      SNSH1TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sns_warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The root must be
      // a LinearLayout or this cast throws.
      return new SumsubIdConfirmBinding((LinearLayout) rootView, consentCheckbox, consentText, firstInfoText, lockIcon, secondInfoText, subtitle, successIcon, termsText, thirdInfoText, title, warningIcon);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
