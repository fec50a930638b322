/*
 * Gives typed access to the thirteen child views of an item_bike_sharing_station layout under a
 * ConstraintLayout root: two chips, their scroll view, an icon, three containers, a separator and
 * five text views. inflate creates the tree and forwards it to bind. bind resolves every id in a
 * fixed order before calling the constructor, so each field of a returned binding is non-null. The
 * constructor only stores the references, and the binding carries no other state.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import org.tallemex.R;

public final class ItemBikeSharingStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both chips are typed as Material Chip, so a view with either id must be a Chip or bind fails
   * when the lookup result is assigned.
   */
  @NonNull
  public final Chip chipChoose;

  @NonNull
  public final Chip chipFav;

  @NonNull
  public final HorizontalScrollView chipsScrollView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final LinearLayoutCompat llIconContainer;

  @NonNull
  public final LinearLayoutCompat llStatsContainer;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView tvBikeCount;

  @NonNull
  public final AppCompatTextView tvDockCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWalkingTimeOne;

  @NonNull
  public final AppCompatTextView tvWalkingTimeTwo;

  private ItemBikeSharingStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipChoose, @NonNull Chip chipFav, @NonNull HorizontalScrollView chipsScrollView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llContainer,
      @NonNull LinearLayoutCompat llIconContainer, @NonNull LinearLayoutCompat llStatsContainer,
      @NonNull View separator, @NonNull AppCompatTextView tvBikeCount,
      @NonNull AppCompatTextView tvDockCount, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWalkingTimeOne, @NonNull AppCompatTextView tvWalkingTimeTwo) {
    this.rootView = rootView;
    this.chipChoose = chipChoose;
    this.chipFav = chipFav;
    this.chipsScrollView = chipsScrollView;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.llIconContainer = llIconContainer;
    this.llStatsContainer = llStatsContainer;
    this.separator = separator;
    this.tvBikeCount = tvBikeCount;
    this.tvDockCount = tvDockCount;
    this.tvTitle = tvTitle;
    this.tvWalkingTimeOne = tvWalkingTimeOne;
    this.tvWalkingTimeTwo = tvWalkingTimeTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBikeSharingStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBikeSharingStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; the parent is used only for layout params, and the
    // addView below attaches when asked. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bike_sharing_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBikeSharingStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chip_choose;
      // If chip_choose is found but chip_fav is not, the next break leaves id as chip_fav, and the
      // exception names that view.
      Chip chipChoose = ViewBindings.findChildViewById(rootView, id);
      if (chipChoose == null) {
        break missingId;
      }

      id = R.id.chip_fav;
      Chip chipFav = ViewBindings.findChildViewById(rootView, id);
      if (chipFav == null) {
        break missingId;
      }

      id = R.id.chipsScrollView;
      HorizontalScrollView chipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipsScrollView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The three container lookups follow the same pattern as the rest. Declaring them as
      // LinearLayoutCompat means a container of another class fails the assignment with
      // ClassCastException, not with the missing-view message.
      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_icon_container;
      LinearLayoutCompat llIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIconContainer == null) {
        break missingId;
      }

      id = R.id.ll_stats_container;
      LinearLayoutCompat llStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatsContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The remaining lookups cover the separator's neighbors and the five text views. Their order
      // decides which id is reported when more than one is missing.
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_walkingTimeOne;
      AppCompatTextView tvWalkingTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTimeOne == null) {
        break missingId;
      }

      id = R.id.tv_walkingTimeTwo;
      AppCompatTextView tvWalkingTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTimeTwo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemBikeSharingStationBinding((ConstraintLayout) rootView, chipChoose, chipFav,
          chipsScrollView, ivIcon, llContainer, llIconContainer, llStatsContainer, separator,
          tvBikeCount, tvDockCount, tvTitle, tvWalkingTimeOne, tvWalkingTimeTwo);
    }
    // Only a break reaches this point, so id is the first absent view in lookup order, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
