/*
 * Binds the tour detail layout, whose root is a NestedScrollView, to eighteen typed child views,
 * including project views of type ProChip and HeightProfileView. The inflate overloads inflate
 * R.layout.fragment_tour_detail, optionally attach the result to a parent, and delegate to bind.
 * bind walks a fixed list of IDs, stores each found view in a local, and builds the binding only
 * after the last lookup succeeds. A single labeled block routes every missing view to one throw,
 * whose message names the ID that failed. Once built, the binding's fields are final and never
 * null.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import org.tallemex.R;
import org.tallemex.view.charts.elevation.HeightProfileView;
import org.tallemex.view.pro.ProChip;

public final class FragmentTourDetailBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, where its type is narrowed to
   * NestedScrollView for callers.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bottomSheetPeek;

  /**
   * findChildViewById returns its result through an unchecked generic cast, so a layout entry with
   * this ID that is not a ProChip fails with ClassCastException at the assignment in bind rather
   * than inside the lookup.
   */
  @NonNull
  public final ProChip favorChip;

  @NonNull
  public final HeightProfileView heightProfile;

  @NonNull
  public final LinearLayout llMetrics;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final RecyclerView poiList;

  @NonNull
  public final ProChip renameChip;

  @NonNull
  public final Chip shareTourChip;

  @NonNull
  public final Chip startTourChip;

  @NonNull
  public final RelativeLayout tourInformation;

  @NonNull
  public final TextView tourName;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvElevationGain;

  @NonNull
  public final TextView tvElevationLoss;

  @NonNull
  public final TextView tvPoisTitle;

  @NonNull
  public final TextView tvTourDistance;

  /**
   * Most parameters are TextViews, so swapping two arguments here or at the call in bind would
   * still compile but bind each field to the wrong view; both lists must stay in the same order.
   */
  private FragmentTourDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bottomSheetPeek, @NonNull ProChip favorChip,
      @NonNull HeightProfileView heightProfile, @NonNull LinearLayout llMetrics,
      @NonNull ImageView locImage, @NonNull RecyclerView poiList, @NonNull ProChip renameChip,
      @NonNull Chip shareTourChip, @NonNull Chip startTourChip,
      @NonNull RelativeLayout tourInformation, @NonNull TextView tourName,
      @NonNull TextView tvArrival, @NonNull TextView tvDescription, @NonNull TextView tvDistance,
      @NonNull TextView tvElevationGain, @NonNull TextView tvElevationLoss,
      @NonNull TextView tvPoisTitle, @NonNull TextView tvTourDistance) {
    this.rootView = rootView;
    this.bottomSheetPeek = bottomSheetPeek;
    this.favorChip = favorChip;
    this.heightProfile = heightProfile;
    this.llMetrics = llMetrics;
    this.locImage = locImage;
    this.poiList = poiList;
    this.renameChip = renameChip;
    this.shareTourChip = shareTourChip;
    this.startTourChip = startTourChip;
    this.tourInformation = tourInformation;
    this.tourName = tourName;
    this.tvArrival = tvArrival;
    this.tvDescription = tvDescription;
    this.tvDistance = tvDistance;
    this.tvElevationGain = tvElevationGain;
    this.tvElevationLoss = tvElevationLoss;
    this.tvPoisTitle = tvPoisTitle;
    this.tvTourDistance = tvTourDistance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root carries no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while still
    // returning the layout root, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.fragment_tour_detail, parent, false);
    // This path calls addView on parent, so attachToParent true with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block to the shared error path below; on success the
    // block returns and the throw is never reached.
    missingId: {
      // id is reassigned before every lookup, so at any break it identifies exactly the view that
      // was not found.
      id = R.id.bottomSheetPeek;
      RelativeLayout bottomSheetPeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPeek == null) {
        break missingId;
      }

      id = R.id.favorChip;
      ProChip favorChip = ViewBindings.findChildViewById(rootView, id);
      if (favorChip == null) {
        break missingId;
      }

      id = R.id.heightProfile;
      // The lookup succeeds only if the layout entry with this ID is a HeightProfileView or a
      // subclass; a different class fails at this assignment.
      HeightProfileView heightProfile = ViewBindings.findChildViewById(rootView, id);
      if (heightProfile == null) {
        break missingId;
      }

      id = R.id.llMetrics;
      LinearLayout llMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llMetrics == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      id = R.id.poiList;
      RecyclerView poiList = ViewBindings.findChildViewById(rootView, id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.renameChip;
      ProChip renameChip = ViewBindings.findChildViewById(rootView, id);
      if (renameChip == null) {
        break missingId;
      }

      id = R.id.shareTourChip;
      Chip shareTourChip = ViewBindings.findChildViewById(rootView, id);
      if (shareTourChip == null) {
        break missingId;
      }

      id = R.id.startTourChip;
      Chip startTourChip = ViewBindings.findChildViewById(rootView, id);
      if (startTourChip == null) {
        break missingId;
      }

      id = R.id.tourInformation;
      RelativeLayout tourInformation = ViewBindings.findChildViewById(rootView, id);
      if (tourInformation == null) {
        break missingId;
      }

      id = R.id.tourName;
      TextView tourName = ViewBindings.findChildViewById(rootView, id);
      if (tourName == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvElevationGain;
      TextView tvElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationGain == null) {
        break missingId;
      }

      id = R.id.tvElevationLoss;
      TextView tvElevationLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationLoss == null) {
        break missingId;
      }

      id = R.id.tvPoisTitle;
      TextView tvPoisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPoisTitle == null) {
        break missingId;
      }

      // The last lookup; when several views are missing, the first one in this order is the one
      // reported.
      id = R.id.tvTourDistance;
      TextView tvTourDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTourDistance == null) {
        break missingId;
      }

      // The cast assumes rootView is a NestedScrollView; any other root fails here with
      // ClassCastException, after every lookup has passed.
      return new FragmentTourDetailBinding((NestedScrollView) rootView, bottomSheetPeek, favorChip,
          heightProfile, llMetrics, locImage, poiList, renameChip, shareTourChip, startTourChip,
          tourInformation, tourName, tvArrival, tvDescription, tvDistance, tvElevationGain,
          tvElevationLoss, tvPoisTitle, tvTourDistance);
    }
    // Example: if every view through tvElevationGain is found but tvElevationLoss is not, id
    // equals R.id.tvElevationLoss, and getResourceName returns its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, so a layout that lacks a
    // required view fails when it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
