/*
 * Wraps the inflated ID-list layout: a title above a RecyclerView. inflate builds the tree and
 * passes its root to bind. bind finds both children by ID and throws with the resource name of the
 * first one it can't find.
 */
package com.ixrevan.sns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSH1TextView;

/** View binding of layout/sns_reusable_id_list.xml, in the form Android's view binding generates. */
public final class SumsubIdListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SNSH1TextView title;

  private SumsubIdListBinding(@NonNull LinearLayout root, @NonNull RecyclerView list, @NonNull SNSH1TextView title) {
    this.root = root;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumsubIdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater uses parent only for layout params. The optional
    // attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.sns_reusable_id_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumsubIdListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up before the title, so if both are missing the error names the list.
      id = R.id.sns_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sns_title;
      SNSH1TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new SumsubIdListBinding((LinearLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
