/*
 * Wraps a view tree from the item_logout layout whose root is itself the button, so there is no
 * child lookup. Bind casts the root to MaterialButton and stores that one object as both the root
 * and btnSignOut; the inflate overloads create the tree and end in bind.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.tallemex.R;

public final class ItemLogoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btnSignOut;

  private ItemLogoutBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton btnSignOut) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoutBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is rejected here, with an
    // exception naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton btnSignOut = (MaterialButton) rootView;

    return new ItemLogoutBinding((MaterialButton) rootView, btnSignOut);
  }
}
