/*
 * Wraps the inflated ID-field layout: a title, a description, and a text input inside its input
 * layout. inflate builds the tree and passes the root to bind. bind finds four views by ID,
 * throwing with the resource name of the first one absent, and passes them to the private
 * constructor. The edit text is exposed twice, as input and editText, and both fields point at the
 * same view.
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
import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.core.widget.SNSTextInputLayout;

/** View binding of layout/sns_reusable_id_field.xml, in the form Android's view binding generates. */
public final class SumsubIdFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SNSSubtitle2TextView description;

  @NonNull
  public final SNSTextInputEditText input;

  @NonNull
  public final SNSTextInputLayout inputLayout;

  /** The field's text, as its text watcher names it: the same view as {@link #input}. */
  @NonNull
  public final SNSTextInputEditText editText;

  @NonNull
  public final SNSH1TextView title;

  private SumsubIdFieldBinding(@NonNull LinearLayout root, @NonNull SNSSubtitle2TextView description, @NonNull SNSTextInputEditText input, @NonNull SNSTextInputLayout inputLayout, @NonNull SNSH1TextView title) {
    this.root = root;
    this.description = description;
    this.input = input;
    this.inputLayout = inputLayout;
    // Set from the same parameter as input, so the two fields can never refer to different views.
    this.editText = input;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumsubIdFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; the parent, if given, only shapes the layout params. Attaching when asked
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sns_reusable_id_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumsubIdFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is description, input, input layout, title. The first null breaks out with id
    // naming it, and no later lookup runs.
    missingId: {
      id = R.id.sns_description;
      SNSSubtitle2TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sns_input;
      SNSTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.sns_input_layout;
      SNSTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.sns_title;
      SNSH1TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new SumsubIdFieldBinding((LinearLayout) rootView, description, input, inputLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
