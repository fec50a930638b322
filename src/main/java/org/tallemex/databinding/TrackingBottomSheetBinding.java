/*
 * Binds tracking_bottom_sheet: a LinearLayout root with a PageIndicator, four Chip views and a
 * ViewPager2, all held in final fields. inflate creates the tree and calls bind. bind looks up the
 * six ids in order and returns the holder only when every one is found; otherwise it throws with
 * the name of the first missing id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;

import org.tallemex.R;
import org.tallemex.view.PageIndicator;

public final class TrackingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicator bottomIndicator;

  @NonNull
  public final Chip exploreChip;

  @NonNull
  public final Chip favorChip;

  @NonNull
  public final Chip shareLocationChip;

  @NonNull
  public final Chip stopChip;

  @NonNull
  public final ViewPager2 viewPager;

  private TrackingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicator bottomIndicator, @NonNull Chip exploreChip,
      @NonNull Chip favorChip, @NonNull Chip shareLocationChip, @NonNull Chip stopChip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomIndicator = bottomIndicator;
    this.exploreChip = exploreChip;
    this.favorChip = favorChip;
    this.shareLocationChip = shareLocationChip;
    this.stopChip = stopChip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached sheet; with no parent, nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point. Attaching happens through
    // addView, so bind always receives the sheet's own root.
    View root = inflater.inflate(R.layout.tracking_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Six lookups run in field order, and the first null stops the block. For example, a layout
    // without favor_chip fails after bottom_indicator and explore_chip have been found, and never
    // checks the later ids.
    missingId: {
      id = R.id.bottom_indicator;
      // findChildViewById is generic, so its result is assigned to PageIndicator without a written
      // cast. A view of another type under this id fails at this assignment with
      // ClassCastException rather than being reported as missing.
      PageIndicator bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = R.id.explore_chip;
      Chip exploreChip = ViewBindings.findChildViewById(rootView, id);
      if (exploreChip == null) {
        break missingId;
      }

      id = R.id.favor_chip;
      Chip favorChip = ViewBindings.findChildViewById(rootView, id);
      if (favorChip == null) {
        break missingId;
      }

      id = R.id.share_location_chip;
      Chip shareLocationChip = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationChip == null) {
        break missingId;
      }

      id = R.id.stop_chip;
      Chip stopChip = ViewBindings.findChildViewById(rootView, id);
      if (stopChip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Every argument has passed its null check, which matches
      // the @NonNull fields.
      return new TrackingBottomSheetBinding((LinearLayout) rootView, bottomIndicator, exploreChip,
          favorChip, shareLocationChip, stopChip, viewPager);
    }
    // id still holds the lookup that broke out, so the resource name points at the exact absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
