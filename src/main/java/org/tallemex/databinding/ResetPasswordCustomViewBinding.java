/*
 * Wraps the reset_password_custom_view layout and exposes its text input, the layout around that
 * input and a progress bar as typed final fields. The inflate overloads build the tree from the
 * resource and pass its root to bind. bind resolves the three ids in a fixed order and either
 * returns the holder or throws, naming the first id it could not find. Code that already has an
 * inflated root can call bind on it directly.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.tallemex.R;

public final class ResetPasswordCustomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText resetInput;

  @NonNull
  public final TextInputLayout resetLayout;

  @NonNull
  public final ProgressBar resetLoading;

  private ResetPasswordCustomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText resetInput, @NonNull TextInputLayout resetLayout,
      @NonNull ProgressBar resetLoading) {
    this.rootView = rootView;
    this.resetInput = resetInput;
    this.resetLayout = resetLayout;
    this.resetLoading = resetLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no layout parameters
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that container. Attaching is
    // left to addView so that this method returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.reset_password_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordCustomViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each failed lookup leaves id at the value just tried. For example, with reset_input present
    // but reset_layout absent, the break leaves id at R.id.reset_layout, and the message names
    // that view.
    missingId: {
      id = R.id.reset_input;
      TextInputEditText resetInput = ViewBindings.findChildViewById(rootView, id);
      if (resetInput == null) {
        break missingId;
      }

      id = R.id.reset_layout;
      TextInputLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.reset_loading;
      ProgressBar resetLoading = ViewBindings.findChildViewById(rootView, id);
      if (resetLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. All three children were already confirmed
      // non-null, which matches their @NonNull fields.
      return new ResetPasswordCustomViewBinding((RelativeLayout) rootView, resetInput, resetLayout,
          resetLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
