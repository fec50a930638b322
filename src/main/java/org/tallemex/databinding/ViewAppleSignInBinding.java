/*
 * Binds view_apple_sign_in, a FrameLayout root holding a single MaterialButton. inflate builds the
 * tree and calls bind, which checks the one id. The only missing-view message possible therefore
 * names R.id.appleSignInBtn.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.tallemex.R;

public final class ViewAppleSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton appleSignInBtn;

  private ViewAppleSignInBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton appleSignInBtn) {
    this.rootView = rootView;
    this.appleSignInBtn = appleSignInBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root with no parent and no layout parameters taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the layout root; addView below attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.view_apple_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppleSignInBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // With a single lookup, the block either returns or breaks with id fixed at
    // R.id.appleSignInBtn.
    missingId: {
      id = R.id.appleSignInBtn;
      MaterialButton appleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (appleSignInBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewAppleSignInBinding((FrameLayout) rootView, appleSignInBtn);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
