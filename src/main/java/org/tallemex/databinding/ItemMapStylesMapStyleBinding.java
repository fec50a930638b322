/*
 * Wraps a view tree from the item_map_styles_map_style layout, giving typed references to its
 * ConstraintLayout root and six child views. The inflate overloads create the tree and end in
 * bind, which also accepts an existing tree. Bind looks up the children by id in a fixed order and
 * hands them to the private constructor, whose fields are set once. The ids here use underscores,
 * so each camel-case field maps to an id such as iv_map_style.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemMapStylesMapStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root itself rather than
   * from a lookup.
   */
  @NonNull
  public final ConstraintLayout clMapStyleRoot;

  @NonNull
  public final AppCompatImageView ivMapStyle;

  @NonNull
  public final AppCompatImageView ivPremiumMarker;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final MaterialCardView mcvMapStyleContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvTitle;

  private ItemMapStylesMapStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMapStyleRoot, @NonNull AppCompatImageView ivMapStyle,
      @NonNull AppCompatImageView ivPremiumMarker, @NonNull LinearLayoutCompat llContainer,
      @NonNull MaterialCardView mcvMapStyleContainer, @NonNull View separator,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMapStyleRoot = clMapStyleRoot;
    this.ivMapStyle = ivMapStyle;
    this.ivPremiumMarker = ivPremiumMarker;
    this.llContainer = llContainer;
    this.mcvMapStyleContainer = mcvMapStyleContainer;
    this.separator = separator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapStylesMapStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapStylesMapStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the inflated root; parent, when non-null, only
    // supplies layout params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_map_styles_map_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapStylesMapStyleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing view can be reported; no id is set because the root is not searched
      // for.
      ConstraintLayout clMapStyleRoot = (ConstraintLayout) rootView;

      // Lookups stop at the first miss, with id naming that view: if iv_map_style is found but
      // iv_premium_marker is not, the error reports iv_premium_marker.
      id = R.id.iv_map_style;
      AppCompatImageView ivMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMapStyle == null) {
        break missingId;
      }

      id = R.id.iv_premium_marker;
      AppCompatImageView ivPremiumMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumMarker == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.mcv_map_style_container;
      MaterialCardView mcvMapStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcvMapStyleContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMapStylesMapStyleBinding((ConstraintLayout) rootView, clMapStyleRoot,
          ivMapStyle, ivPremiumMarker, llContainer, mcvMapStyleContainer, separator, tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
