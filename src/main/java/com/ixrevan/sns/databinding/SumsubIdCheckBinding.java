/*
 * Wraps the inflated ID-check layout. inflate builds the view tree and hands its root to bind,
 * which finds the subtitle and title by ID and keeps them with the root in final fields. Callers
 * holding an already inflated view can call bind directly. Either path throws, naming the first
 * required ID it can't find.
 */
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
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;

/** View binding of layout/sns_reusable_id_check.xml, in the form Android's view binding generates. */
public final class SumsubIdCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SNSSubtitle2TextView subtitle;

  @NonNull
  public final SNSH1TextView title;

  private SumsubIdCheckBinding(@NonNull LinearLayout root, @NonNull SNSSubtitle2TextView subtitle, @NonNull SNSH1TextView title) {
    this.root = root;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumsubIdCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout params. The
    // attach, when requested, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sns_reusable_id_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumsubIdCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching. A break therefore leaves id holding the missing
    // view, which the message after the block names.
    missingId: {
      id = R.id.sns_subtitle;
      SNSSubtitle2TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.sns_title;
      SNSH1TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails.
      return new SumsubIdCheckBinding((LinearLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
