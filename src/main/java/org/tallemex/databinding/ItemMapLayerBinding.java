/*
 * Wraps a view tree from the item_map_layer layout: a RelativeLayout root holding five child views
 * found by id. The inflate overloads create the tree and pass it to bind, which also accepts an
 * existing tree. Bind looks up each child, casts the root and builds the instance through the
 * private constructor, so a finished instance holds no null fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemMapLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CardView notification;

  @NonNull
  public final ImageView premiumBadge;

  @NonNull
  public final TextView tvTitle;

  private ItemMapLayerBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView ivIcon, @NonNull CardView notification, @NonNull ImageView premiumBadge,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivIcon = ivIcon;
    this.notification = notification;
    this.premiumBadge = premiumBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new root instead of parent,
    // while parent, when given, still provides the root's layout params; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_map_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapLayerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Each missing view breaks out of the labeled block with id still holding that view's id;
      // card is checked first, so if both card and tvTitle are absent the error names card.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.notification;
      CardView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup succeeds, so a wrong root type
      // throws ClassCastException here.
      return new ItemMapLayerBinding((RelativeLayout) rootView, card, ivIcon, notification,
          premiumBadge, tvTitle);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
