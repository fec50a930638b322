/*
 * Inflates a layout holding one Material button and wraps its root and that button in a typed
 * holder. Both inflate variants end in bind, which looks the button up by id, casts the root to
 * FrameLayout and throws when the button is absent. Callers therefore get either a complete
 * binding or an exception, never a binding with a null button.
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

public final class ViewGoogleSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton googleSignInBtn;

  private ViewGoogleSignInBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton googleSignInBtn) {
    this.rootView = rootView;
    this.googleSignInBtn = googleSignInBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so attaching depends only on attachToParent. When
    // that flag is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_google_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.googleSignInBtn;
      MaterialButton googleSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInBtn == null) {
        break missingId;
      }

      return new ViewGoogleSignInBinding((FrameLayout) rootView, googleSignInBtn);
    }
    // Reached only through the break, so id still holds the id whose lookup failed and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
