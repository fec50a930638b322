/*
 * Inflates the item_community_hidden_contents layout, or wraps an existing root, and exposes its
 * RelativeLayout root with three children: an arrow image, a title text and a separator view. Both
 * inflate overloads hand the root to bind, which finds the three children in order and builds the
 * binding only when all are present.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemCommunityHiddenContentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiddenContentsArrowIV;

  @NonNull
  public final TextView hiddenContentsTitleTV;

  @NonNull
  public final View separator;

  private ItemCommunityHiddenContentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hiddenContentsArrowIV, @NonNull TextView hiddenContentsTitleTV,
      @NonNull View separator) {
    this.rootView = rootView;
    this.hiddenContentsArrowIV = hiddenContentsArrowIV;
    this.hiddenContentsTitleTV = hiddenContentsTitleTV;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHiddenContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHiddenContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root LayoutParams that match the
    // parent. The root is added only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_community_hidden_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHiddenContentsBinding bind(@NonNull View rootView) {
    // The first child that cannot be found ends the lookup and is reported by its ID.
    int id;
    missingId: {
      id = R.id.hiddenContentsArrowIV;
      ImageView hiddenContentsArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (hiddenContentsArrowIV == null) {
        break missingId;
      }

      id = R.id.hiddenContentsTitleTV;
      TextView hiddenContentsTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (hiddenContentsTitleTV == null) {
        break missingId;
      }

      // separator is typed as a plain View, so any view class carrying this ID is accepted.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root has another class.
      return new ItemCommunityHiddenContentsBinding((RelativeLayout) rootView,
          hiddenContentsArrowIV, hiddenContentsTitleTV, separator);
    }
    // Reports the resource name of the first failed lookup. If the arrow and title are found but
    // the separator is not, the message names separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
