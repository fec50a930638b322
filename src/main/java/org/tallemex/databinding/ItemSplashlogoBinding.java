/*
 * Gives typed access to the item_splashlogo layout: a FrameLayout root holding a MaterialCardView
 * card and an ImageView customerLogo. Both inflate overloads build the tree and pass its root to
 * bind, which looks up each required child by ID and returns an instance only when every child is
 * found; otherwise it throws.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemSplashlogoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView customerLogo;

  private ItemSplashlogoBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView customerLogo) {
    this.rootView = rootView;
    this.card = card;
    this.customerLogo = customerLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplashlogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplashlogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params size the root, and attaching is left to
    // addView, so with attachToParent false the returned root has no parent.
    View root = inflater.inflate(R.layout.item_splashlogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplashlogoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before the null test, so a break leaves id naming the
    // first view not found; with card present and customerLogo absent, the message names
    // customerLogo.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.customerLogo;
      ImageView customerLogo = ViewBindings.findChildViewById(rootView, id);
      if (customerLogo == null) {
        break missingId;
      }

      return new ItemSplashlogoBinding((FrameLayout) rootView, card, customerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
