/*
 * Wraps the inflated ID-footer layout, which holds a toolbar, a content frame, and primary and
 * secondary buttons. inflate builds it and hands the root to bind. bind finds the four children by
 * ID and returns a binding whose fields all hold found views. Otherwise it throws, naming the
 * first ID missing.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSPrimaryButton;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.core.widget.SNSToolbarView;

/** View binding of layout/sns_reusable_id_footer.xml, in the form Android's view binding generates. */
public final class SumsubIdFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final SNSPrimaryButton primaryButton;

  @NonNull
  public final SNSSecondaryButton secondaryButton;

  @NonNull
  public final SNSToolbarView toolbar;

  private SumsubIdFooterBinding(@NonNull LinearLayout root, @NonNull FrameLayout content, @NonNull SNSPrimaryButton primaryButton, @NonNull SNSSecondaryButton secondaryButton, @NonNull SNSToolbarView toolbar) {
    this.root = root;
    this.content = content;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumsubIdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root can be bound before it enters the hierarchy. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sns_reusable_id_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumsubIdFooterBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for early returns. Any break skips the constructor call and drops
    // to the throw, with id set to the view that was looked up last.
    missingId: {
      id = R.id.sns_content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sns_primary_button;
      SNSPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.sns_secondary_button;
      SNSSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.sns_toolbar;
      SNSToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The root cast requires a LinearLayout.
      return new SumsubIdFooterBinding((LinearLayout) rootView, content, primaryButton, secondaryButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
