/*
 * Wraps the item_tag_category layout, a LinearLayout holding two TextViews, tagCategory and
 * tvHint. inflate builds the views from the layout resource and hands the root to bind. bind
 * checks that both children exist under that root before constructing the binding, and throws a
 * NullPointerException that names the missing ID if either is absent.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemTagCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagCategory;

  @NonNull
  public final TextView tvHint;

  private ItemTagCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tagCategory,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tagCategory = tagCategory;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is not added twice when attachToParent is true
    // and addView runs just after.
    View root = inflater.inflate(R.layout.item_tag_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup, so only one place builds
    // the error from whichever ID id held last.
    missingId: {
      id = R.id.tagCategory;
      TextView tagCategory = ViewBindings.findChildViewById(rootView, id);
      if (tagCategory == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ItemTagCategoryBinding((LinearLayout) rootView, tagCategory, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
