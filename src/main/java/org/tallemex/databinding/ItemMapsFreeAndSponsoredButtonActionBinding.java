/*
 * Wraps a view tree from the item_maps_free_and_sponsored_button_action layout, whose root is the
 * button itself. The inflate overloads create the tree and call bind. Bind casts the root to
 * MaterialButton and stores that single object as both rootView and btnAction, so there is no id
 * lookup that can fail.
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

public final class ItemMapsFreeAndSponsoredButtonActionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton btnAction;

  private ItemMapsFreeAndSponsoredButtonActionBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsFreeAndSponsoredButtonActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsFreeAndSponsoredButtonActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflated root, not parent, comes back for bind.
    View root = inflater.inflate(R.layout.item_maps_free_and_sponsored_button_action, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapsFreeAndSponsoredButtonActionBinding bind(@NonNull View rootView) {
    // Rejects a null root at run time, since the annotation alone does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton btnAction = (MaterialButton) rootView;

    return new ItemMapsFreeAndSponsoredButtonActionBinding((MaterialButton) rootView, btnAction);
  }
}
