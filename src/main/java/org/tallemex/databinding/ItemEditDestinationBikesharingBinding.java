/*
 * Inflates the item_edit_destination_bikesharing layout, or wraps an existing root, and holds its
 * RelativeLayout root with five children: an inner RelativeLayout, a clear button, an icon, a
 * MaterialCardView container and a destination text view. Both inflate overloads end in bind,
 * which finds those children in a fixed order and builds the binding only when all are found.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemEditDestinationBikesharingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found under the root by ID, not the root itself, even though both
   * have the same class.
   */
  @NonNull
  public final RelativeLayout background;

  /**
   * Typed as ImageButton rather than ImageView, so the view under this ID must be at least an
   * ImageButton for the lookup to succeed.
   */
  @NonNull
  public final ImageButton ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialCardView rlLocationContainer;

  @NonNull
  public final TextView tvDestination;

  private ItemEditDestinationBikesharingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageButton ivClear, @NonNull ImageView ivIcon,
      @NonNull MaterialCardView rlLocationContainer, @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.background = background;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.rlLocationContainer = rlLocationContainer;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditDestinationBikesharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditDestinationBikesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's LayoutParams here. Attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.item_edit_destination_bikesharing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because attachToParent being true leads straight to this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditDestinationBikesharingBinding bind(@NonNull View rootView) {
    // The first child that cannot be found ends the lookup and is reported by its ID.
    int id;
    missingId: {
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageButton ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlLocationContainer;
      // The lookup type is MaterialCardView, so the view under this ID must be that class or a
      // subclass, or the assignment fails with ClassCastException.
      MaterialCardView rlLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationContainer == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException for any other root
      // class.
      return new ItemEditDestinationBikesharingBinding((RelativeLayout) rootView, background,
          ivClear, ivIcon, rlLocationContainer, tvDestination);
    }
    // If background, ivClear and ivIcon resolve but rlLocationContainer does not, the message
    // names rlLocationContainer, and tvDestination is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
