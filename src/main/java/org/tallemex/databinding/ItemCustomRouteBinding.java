/*
 * Inflates the item_custom_route layout, or wraps an existing root, and holds its ConstraintLayout
 * root with a menu image, a separator and five text views. Both inflate overloads route through
 * bind, which finds the seven children in a fixed order and builds the binding only when every one
 * was found. Fields use camelCase names while the IDs they come from are snake_case.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemCustomRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Typed as a plain View, so only the ID has to match, not the view class.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvElevationDown;

  @NonNull
  public final TextView tvElevationUp;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomRouteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenu,
      @NonNull View separator, @NonNull TextView tvDistance, @NonNull TextView tvDuration,
      @NonNull TextView tvElevationDown, @NonNull TextView tvElevationUp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.separator = separator;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvElevationDown = tvElevationDown;
    this.tvElevationUp = tvElevationUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams for the root without attaching it. Attaching happens below
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_custom_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomRouteBinding bind(@NonNull View rootView) {
    // The first child that cannot be found ends the lookup and is reported by its ID.
    int id;
    missingId: {
      // The field ivMenu is filled from the ID iv_menu. Each pair below follows the same naming
      // mapping, so renaming an ID in the layout means changing the matching constant here.
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // R.id.separator is one resource ID shared by every layout that uses that name. The search
      // stays within this root's hierarchy, so another layout's separator is never matched.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_elevation_down;
      TextView tvElevationDown = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationDown == null) {
        break missingId;
      }

      id = R.id.tv_elevation_up;
      TextView tvElevationUp = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationUp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ItemCustomRouteBinding((ConstraintLayout) rootView, ivMenu, separator, tvDistance,
          tvDuration, tvElevationDown, tvElevationUp, tvTitle);
    }
    // Reports the first failed lookup by name. If everything up to tv_duration resolves but
    // tv_elevation_down is missing, the message names tv_elevation_down, and tv_elevation_up and
    // tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
