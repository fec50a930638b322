/*
 * Binds the item_tour_search layout, a LinearLayoutCompat root, to typed fields for its eleven
 * required child views. These are the layout containers, the tour icon and map images, a
 * separator, and four text views for title, time, distance and distance to tour. The inflate
 * overloads build the view tree and hand the root to bind. bind resolves the children one by one
 * and creates the binding only when every lookup succeeds. Because all fields are final and
 * non-null, code that holds an instance can set text and images without null checks.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import org.tallemex.R;

public final class ItemTourSearchBinding implements ViewBinding {
  /**
   * getRoot returns this root, which is what the caller attaches to a parent or hands to a list.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout ccContentContainer;

  @NonNull
  public final ConstraintLayout clTextContainer;

  @NonNull
  public final AppCompatImageView ivTourIcon;

  @NonNull
  public final LinearLayoutCompat llStatsContainer;

  @NonNull
  public final LinearLayoutCompat mapContainer;

  /**
   * The separator is typed as a plain View, so its lookup accepts whatever view class carries that
   * ID in the layout.
   */
  @NonNull
  public final View separator;

  /**
   * sivMap is a ShapeableImageView, so the layout can style its shape while callers still set the
   * image through the ordinary ImageView methods.
   */
  @NonNull
  public final ShapeableImageView sivMap;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvDistanceToTour;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument for null.
   */
  private ItemTourSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout ccContentContainer, @NonNull ConstraintLayout clTextContainer,
      @NonNull AppCompatImageView ivTourIcon, @NonNull LinearLayoutCompat llStatsContainer,
      @NonNull LinearLayoutCompat mapContainer, @NonNull View separator,
      @NonNull ShapeableImageView sivMap, @NonNull AppCompatTextView tvDistance,
      @NonNull AppCompatTextView tvDistanceToTour, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ccContentContainer = ccContentContainer;
    this.clTextContainer = clTextContainer;
    this.ivTourIcon = ivTourIcon;
    this.llStatsContainer = llStatsContainer;
    this.mapContainer = mapContainer;
    this.separator = separator;
    this.sivMap = sivMap;
    this.tvDistance = tvDistance;
    this.tvDistanceToTour = tvDistanceToTour;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTourSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching, so the root comes back unattached and
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTourSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching. When attachToParent is true, the next line
    // adds it, so the root is never added twice.
    View root = inflater.inflate(R.layout.item_tour_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTourSearchBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, from cc_content_container to tv_title. Each stores
    // its ID in id first, so on a break id names that view. For example, if tv_time were the only
    // one missing, the ten before it resolve, tv_time breaks out, and tv_title is never looked up.
    missingId: {
      id = R.id.cc_content_container;
      ConstraintLayout ccContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccContentContainer == null) {
        break missingId;
      }

      id = R.id.cl_text_container;
      ConstraintLayout clTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTextContainer == null) {
        break missingId;
      }

      id = R.id.iv_tour_icon;
      AppCompatImageView ivTourIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTourIcon == null) {
        break missingId;
      }

      // The resource name keeps the capital C in ll_stats_Container, and this reference must match
      // the layout's ID exactly for R.id to resolve it.
      id = R.id.ll_stats_Container;
      LinearLayoutCompat llStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatsContainer == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayoutCompat mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.siv_map;
      ShapeableImageView sivMap = ViewBindings.findChildViewById(rootView, id);
      if (sivMap == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_to_tour;
      AppCompatTextView tvDistanceToTour = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceToTour == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayoutCompat; any other root type throws a
      // ClassCastException here instead of the missing-ID error.
      return new ItemTourSearchBinding((LinearLayoutCompat) rootView, ccContentContainer,
          clTextContainer, ivTourIcon, llStatsContainer, mapContainer, separator, sivMap,
          tvDistance, tvDistanceToTour, tvTime, tvTitle);
    }
    // Reached only through a break, so the name resolved here always belongs to the first child
    // the lookup did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
