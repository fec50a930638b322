/*
 * Wraps a view tree from the item_maps_free_and_sponsored_your_maps_empty layout: a RelativeLayout
 * root with an image and two text views. The inflate overloads create the tree and end in bind,
 * which also accepts an existing tree. Bind finds the three children by id and hands them to the
 * private constructor.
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

public final class ItemMapsFreeAndSponsoredYourMapsEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, so it needs no lookup.
   */
  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final ImageView emptyHolderIV;

  @NonNull
  public final TextView noMapsDescriptionTV;

  @NonNull
  public final TextView noMapsTitleTV;

  private ItemMapsFreeAndSponsoredYourMapsEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundLayout, @NonNull ImageView emptyHolderIV,
      @NonNull TextView noMapsDescriptionTV, @NonNull TextView noMapsTitleTV) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.emptyHolderIV = emptyHolderIV;
    this.noMapsDescriptionTV = noMapsDescriptionTV;
    this.noMapsTitleTV = noMapsTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsFreeAndSponsoredYourMapsEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsFreeAndSponsoredYourMapsEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the new root rather than parent; parent, if given,
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_maps_free_and_sponsored_your_maps_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapsFreeAndSponsoredYourMapsEmptyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-view check.
      RelativeLayout backgroundLayout = (RelativeLayout) rootView;

      // Lookups stop at the first miss, with id holding that view's id: if emptyHolderIV exists
      // but noMapsDescriptionTV does not, the error names noMapsDescriptionTV.
      id = R.id.emptyHolderIV;
      ImageView emptyHolderIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolderIV == null) {
        break missingId;
      }

      id = R.id.noMapsDescriptionTV;
      TextView noMapsDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (noMapsDescriptionTV == null) {
        break missingId;
      }

      id = R.id.noMapsTitleTV;
      TextView noMapsTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (noMapsTitleTV == null) {
        break missingId;
      }

      return new ItemMapsFreeAndSponsoredYourMapsEmptyBinding((RelativeLayout) rootView,
          backgroundLayout, emptyHolderIV, noMapsDescriptionTV, noMapsTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
