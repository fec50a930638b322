/*
 * Inflates the item_community_promo layout, or wraps an existing root, and holds its card root and
 * a single background image view. Both inflate overloads pass the root to bind, which finds the
 * one child and builds the binding.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemCommunityPromoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView promoBackgroundIV;

  private ItemCommunityPromoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView promoBackgroundIV) {
    this.rootView = rootView;
    this.promoBackgroundIV = promoBackgroundIV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching is done separately when
    // requested.
    View root = inflater.inflate(R.layout.item_community_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityPromoBinding bind(@NonNull View rootView) {
    // A missing child is reported by its ID.
    int id;
    missingId: {
      // With a single lookup, id can only hold this value when the block is left, so any error
      // names promoBackgroundIV.
      id = R.id.promoBackgroundIV;
      ImageView promoBackgroundIV = ViewBindings.findChildViewById(rootView, id);
      if (promoBackgroundIV == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new ItemCommunityPromoBinding((MaterialCardView) rootView, promoBackgroundIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
