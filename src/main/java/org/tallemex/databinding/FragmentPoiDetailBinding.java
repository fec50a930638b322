/*
 * Keeps direct references to the LinearLayout root and fourteen child views of the
 * fragment_poi_detail layout, so callers reach them without repeated lookups. A caller either uses
 * inflate, which builds the tree from the layout and passes it to bind, or calls bind on a tree it
 * already has. bind looks up every child by id in a fixed order and calls the private constructor
 * only when all of them are found, so each public field of a returned instance refers to a view
 * that exists. If any child is missing, bind throws and no instance is returned.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import org.tallemex.R;

public final class FragmentPoiDetailBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot; it is the same object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetPeek;

  @NonNull
  public final HorizontalScrollView hsBsStatsContainer;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final ChipGroup poiActionChipGroup;

  @NonNull
  public final TextView poiCategory;

  @NonNull
  public final TextView poiDescription;

  @NonNull
  public final RelativeLayout poiInformation;

  @NonNull
  public final TextView poiName;

  @NonNull
  public final ImageView poiTailIV;

  @NonNull
  public final AppCompatTextView tvBikeCount;

  @NonNull
  public final AppCompatTextView tvDockCount;

  @NonNull
  public final AppCompatTextView tvWalkingTime;

  /**
   * Private, so bind is the only way to obtain an instance, and bind reaches this call only after
   * every lookup has returned a view.
   */
  private FragmentPoiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomSheetPeek, @NonNull HorizontalScrollView hsBsStatsContainer,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView locIcon,
      @NonNull ImageView locImage, @NonNull ChipGroup poiActionChipGroup,
      @NonNull TextView poiCategory, @NonNull TextView poiDescription,
      @NonNull RelativeLayout poiInformation, @NonNull TextView poiName,
      @NonNull ImageView poiTailIV, @NonNull AppCompatTextView tvBikeCount,
      @NonNull AppCompatTextView tvDockCount, @NonNull AppCompatTextView tvWalkingTime) {
    this.rootView = rootView;
    this.bottomSheetPeek = bottomSheetPeek;
    this.hsBsStatsContainer = hsBsStatsContainer;
    this.imageContainer = imageContainer;
    this.locIcon = locIcon;
    this.locImage = locImage;
    this.poiActionChipGroup = poiActionChipGroup;
    this.poiCategory = poiCategory;
    this.poiDescription = poiDescription;
    this.poiInformation = poiInformation;
    this.poiName = poiName;
    this.poiTailIV = poiTailIV;
    this.tvBikeCount = tvBikeCount;
    this.tvDockCount = tvDockCount;
    this.tvWalkingTime = tvWalkingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToRoot is false so the
    // inflater returns the layout's own root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_poi_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried. That skips the constructor and falls through to the throw below. The block never
    // completes normally because it ends in a return.
    missingId: {
      id = R.id.bottomSheetPeek;
      // findChildViewById searches beneath rootView's children, not rootView itself. The result is
      // cast to the declared type, so a view of another class under this id fails with
      // ClassCastException rather than null.
      RelativeLayout bottomSheetPeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPeek == null) {
        break missingId;
      }

      id = R.id.hs_bs_stats_container;
      HorizontalScrollView hsBsStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsBsStatsContainer == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.locIcon;
      ImageView locIcon = ViewBindings.findChildViewById(rootView, id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      id = R.id.poiActionChipGroup;
      ChipGroup poiActionChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (poiActionChipGroup == null) {
        break missingId;
      }

      id = R.id.poiCategory;
      TextView poiCategory = ViewBindings.findChildViewById(rootView, id);
      if (poiCategory == null) {
        break missingId;
      }

      id = R.id.poiDescription;
      TextView poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.poiInformation;
      RelativeLayout poiInformation = ViewBindings.findChildViewById(rootView, id);
      if (poiInformation == null) {
        break missingId;
      }

      id = R.id.poiName;
      TextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.poiTailIV;
      ImageView poiTailIV = ViewBindings.findChildViewById(rootView, id);
      if (poiTailIV == null) {
        break missingId;
      }

      id = R.id.tv_bikeCount;
      AppCompatTextView tvBikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeCount == null) {
        break missingId;
      }

      id = R.id.tv_dockCount;
      AppCompatTextView tvDockCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDockCount == null) {
        break missingId;
      }

      id = R.id.tv_walkingTime;
      AppCompatTextView tvWalkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; it runs only after every lookup
      // has succeeded.
      return new FragmentPoiDetailBinding((LinearLayout) rootView, bottomSheetPeek,
          hsBsStatsContainer, imageContainer, locIcon, locImage, poiActionChipGroup, poiCategory,
          poiDescription, poiInformation, poiName, poiTailIV, tvBikeCount, tvDockCount,
          tvWalkingTime);
    }
    // getResourceName turns the integer id into its package:type/entry name. Example: with both
    // poiCategory and poiName absent, the block stops at poiCategory, so only that name ends up in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
