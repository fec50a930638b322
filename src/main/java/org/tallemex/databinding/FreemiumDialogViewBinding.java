/*
 * Binds the freemium dialog layout, whose root is a RelativeLayout, to its single required child,
 * headerIV. inflate inflates R.layout.freemium_dialog_view, optionally attaches it to a parent,
 * and calls bind, which either returns the binding or throws naming the missing ID.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FreemiumDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerIV;

  private FreemiumDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerIV) {
    this.rootView = rootView;
    this.headerIV = headerIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreemiumDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreemiumDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root is returned and bound; attaching with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.freemium_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreemiumDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so headerIV must be a child of the
      // root, not the root itself.
      id = R.id.headerIV;
      ImageView headerIV = ViewBindings.findChildViewById(rootView, id);
      if (headerIV == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new FreemiumDialogViewBinding((RelativeLayout) rootView, headerIV);
    }
    // Reached only when headerIV is missing, so the message always names R.id.headerIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
