/*
 * Binds an item_badge layout, a LinearLayout root with a badge image and a badge name text, to
 * typed fields. Both inflate paths end in bind, which finds the two children by id, image first,
 * and throws naming the first one absent. So it never returns a partly filled binding.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeName;

  private ItemBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull TextView badgeName) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeName = badgeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the same bind path runs whether or not the
    // root is added to the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badgeImage;
      // Searches the descendants of rootView for the id. A null result jumps to the exception with
      // id still set to badgeImage.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badgeName;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both views are found. A root of another type throws
      // ClassCastException.
      return new ItemBadgeBinding((LinearLayout) rootView, badgeImage, badgeName);
    }
    // If the image is present but the text is not, id was last set to badgeName, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
