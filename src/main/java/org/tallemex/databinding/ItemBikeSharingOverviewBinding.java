/*
 * Gives typed access to the seven child views of an item_bike_sharing_overview layout under a
 * ConstraintLayout root: an icon, a stats container and five text views. inflate creates the view
 * tree and hands it to bind. bind resolves the ids one after another and either builds the binding
 * with all of them or throws, naming the first id it could not find. Several of these ids are also
 * looked up by the station binding, but each lookup searches only under its own root, so the two
 * layouts do not interfere.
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

import org.tallemex.R;

public final class ItemBikeSharingOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llStatsContainer;

  @NonNull
  public final AppCompatTextView tvBikeCount;

  @NonNull
  public final AppCompatTextView tvDockCount;

  @NonNull
  public final AppCompatTextView tvStationCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWalkingTimeTwo;

  private ItemBikeSharingOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llStatsContainer,
      @NonNull AppCompatTextView tvBikeCount, @NonNull AppCompatTextView tvDockCount,
      @NonNull AppCompatTextView tvStationCount, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWalkingTimeTwo) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llStatsContainer = llStatsContainer;
    this.tvBikeCount = tvBikeCount;
    this.tvDockCount = tvDockCount;
    this.tvStationCount = tvStationCount;
    this.tvTitle = tvTitle;
    this.tvWalkingTimeTwo = tvWalkingTimeTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBikeSharingOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBikeSharingOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; the inflater never attaches here, so a true
    // flag adds the root exactly once below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bike_sharing_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBikeSharingOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The lookup walks the views under rootView. A matching view of another class fails the
      // assignment with ClassCastException rather than producing the missing-view message.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_stats_container;
      LinearLayoutCompat llStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStatsContainer == null) {
        break missingId;
      }

      // From here the bind code checks the five text views. A missing one leaves id pointing at it
      // when control breaks out of the block.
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

      id = R.id.tv_stationCount;
      AppCompatTextView tvStationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStationCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_walkingTimeTwo;
      AppCompatTextView tvWalkingTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTimeTwo == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast then requires a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemBikeSharingOverviewBinding((ConstraintLayout) rootView, ivIcon, llStatsContainer,
          tvBikeCount, tvDockCount, tvStationCount, tvTitle, tvWalkingTimeTwo);
    }
    // Runs only after a break, so id names the view that was absent; getResourceName converts it
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
