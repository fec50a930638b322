/*
 * Inflates new_tag_custom_view, whose root is a TextInputLayout, and exposes the TextInputEditText
 * with id newTagName inside it. bind performs that one lookup and throws a NullPointerException
 * naming the id if it fails.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.tallemex.R;

public final class NewTagCustomViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText newTagName;

  private NewTagCustomViewBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText newTagName) {
    this.rootView = rootView;
    this.newTagName = newTagName;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTagCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTagCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, not parent, so bind can cast it to
    // TextInputLayout.
    View root = inflater.inflate(R.layout.new_tag_custom_view, parent, false);
    // Requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTagCustomViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.newTagName;
      TextInputEditText newTagName = ViewBindings.findChildViewById(rootView, id);
      if (newTagName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a TextInputLayout.
      return new NewTagCustomViewBinding((TextInputLayout) rootView, newTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
