/*
 * Wraps an inflated item_appbar_toolbar layout, whose root is an AppBarLayout, and exposes typed
 * references to that root and its toolbar. Both inflate overloads end in bind, which confirms the
 * toolbar exists before building the binding, so every binding it returns holds non-null views.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.tallemex.R;

public final class ItemAppbarToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout ablAppbar;

  @NonNull
  public final Toolbar tbToolbar;

  private ItemAppbarToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout ablAppbar,
      @NonNull Toolbar tbToolbar) {
    this.rootView = rootView;
    this.ablAppbar = ablAppbar;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching the root. The optional addView below does the attaching once. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_appbar_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is the app bar, so rootView and ablAppbar end up as one object. A root of
      // another type fails here with ClassCastException.
      AppBarLayout ablAppbar = (AppBarLayout) rootView;

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      return new ItemAppbarToolbarBinding((AppBarLayout) rootView, ablAppbar, tbToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
