/*
 * Wraps the inflated ID-web layout: a FrameLayout root holding one WebView. inflate builds it and
 * hands the root to bind, which finds the WebView by ID or throws naming that ID.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;

/** View binding of layout/sns_reusable_id_web.xml, in the form Android's view binding generates. */
public final class SumsubIdWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final WebView webView;

  private SumsubIdWebBinding(@NonNull FrameLayout root, @NonNull WebView webView) {
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumsubIdWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only sets layout params. The attach below, when requested, needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.sns_reusable_id_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumsubIdWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sns_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Unlike the other ID bindings here, this one casts its root to FrameLayout, so the layout's
      // top element must be one.
      return new SumsubIdWebBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
