/*
 * Wraps a view tree from the item_maps_subscribe_banner layout: a FrameLayout root, plus a card,
 * an image and two text views found by id. The inflate overloads create the tree and end in bind,
 * which also takes an existing tree. Bind fills every field and passes them to the private
 * constructor.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemMapsSubscribeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView holderIv;

  @NonNull
  public final TextView msg;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull
  public final FrameLayout subscribeLayout;

  @NonNull
  public final MaterialCardView subscribeView;

  @NonNull
  public final TextView title;

  private ItemMapsSubscribeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView holderIv, @NonNull TextView msg, @NonNull FrameLayout subscribeLayout,
      @NonNull MaterialCardView subscribeView, @NonNull TextView title) {
    this.rootView = rootView;
    this.holderIv = holderIv;
    this.msg = msg;
    this.subscribeLayout = subscribeLayout;
    this.subscribeView = subscribeView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root comes back; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_maps_subscribe_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapsSubscribeBannerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups stop at the first miss, and the error names whichever id was set last before the
      // break.
      id = R.id.holderIv;
      ImageView holderIv = ViewBindings.findChildViewById(rootView, id);
      if (holderIv == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The root is cast only after holderIv and msg are found. If either is missing, the error
      // reports a missing view even for a root of the wrong type; otherwise a wrong root type
      // throws ClassCastException here.
      FrameLayout subscribeLayout = (FrameLayout) rootView;

      id = R.id.subscribeView;
      MaterialCardView subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMapsSubscribeBannerBinding((FrameLayout) rootView, holderIv, msg,
          subscribeLayout, subscribeView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
