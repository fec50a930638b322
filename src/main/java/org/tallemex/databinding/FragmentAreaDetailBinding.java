/*
 * Binds the sixteen required views of the fragment_area_detail layout, which include two
 * RelativeLayouts, chips, images, a LinearLayout and several TextViews, to final public fields.
 * Calls go from inflate, which builds the tree, to bind, which looks up each child by id in a
 * fixed order and passes them all to the private constructor. A single absent child stops the
 * process with a NullPointerException naming its id, so a returned binding never has a null field.
 * getRoot hands back the NestedScrollView that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import org.tallemex.R;
import org.tallemex.view.pro.ProChip;

public final class FragmentAreaDetailBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot; bind's cast means the layout root must be
   * a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout areaInformation;

  @NonNull
  public final RelativeLayout bottomSheetPeek;

  /**
   * Declared as ProChip, so the lookup casts the view with R.id.favorChip to ProChip, and a view
   * of another class throws ClassCastException on assignment; renameChip follows the same rule.
   */
  @NonNull
  public final ProChip favorChip;

  @NonNull
  public final Chip goThereChip;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llMetrics;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final ProChip renameChip;

  @NonNull
  public final Chip shareChip;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPois;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTours;

  @NonNull
  public final Chip useBikeSharing;

  /**
   * Reached only from bind, after all sixteen lookups have returned non-null views from one tree.
   */
  private FragmentAreaDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout areaInformation, @NonNull RelativeLayout bottomSheetPeek,
      @NonNull ProChip favorChip, @NonNull Chip goThereChip, @NonNull ImageView ivImage,
      @NonNull LinearLayout llMetrics, @NonNull ImageView locImage, @NonNull ProChip renameChip,
      @NonNull Chip shareChip, @NonNull TextView tvCityName, @NonNull TextView tvDescription,
      @NonNull TextView tvDistance, @NonNull TextView tvPois, @NonNull TextView tvTitle,
      @NonNull TextView tvTours, @NonNull Chip useBikeSharing) {
    this.rootView = rootView;
    this.areaInformation = areaInformation;
    this.bottomSheetPeek = bottomSheetPeek;
    this.favorChip = favorChip;
    this.goThereChip = goThereChip;
    this.ivImage = ivImage;
    this.llMetrics = llMetrics;
    this.locImage = locImage;
    this.renameChip = renameChip;
    this.shareChip = shareChip;
    this.tvCityName = tvCityName;
    this.tvDescription = tvDescription;
    this.tvDistance = tvDistance;
    this.tvPois = tvPois;
    this.tvTitle = tvTitle;
    this.tvTours = tvTours;
    this.useBikeSharing = useBikeSharing;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so that inflate returns the layout root itself; with true it would return
    // parent, and bind would then search the parent's tree instead.
    View root = inflater.inflate(R.layout.fragment_area_detail, parent, false);
    // The root is attached by hand after inflation, which means a true attachToParent with a null
    // parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from fragment_area_detail. The search covers rootView's
   * children and their descendants, and the fields refer to those same view instances.
   */
  @NonNull
  public static FragmentAreaDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, and the throw below runs only after such a
    // break. The order is fixed: if ivImage and tvTitle are both missing, the ivImage lookup fails
    // first and id still equals R.id.ivImage, so that is the name reported.
    missingId: {
      id = R.id.areaInformation;
      RelativeLayout areaInformation = ViewBindings.findChildViewById(rootView, id);
      if (areaInformation == null) {
        break missingId;
      }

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

      id = R.id.goThereChip;
      Chip goThereChip = ViewBindings.findChildViewById(rootView, id);
      if (goThereChip == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.renameChip;
      ProChip renameChip = ViewBindings.findChildViewById(rootView, id);
      if (renameChip == null) {
        break missingId;
      }

      id = R.id.shareChip;
      Chip shareChip = ViewBindings.findChildViewById(rootView, id);
      if (shareChip == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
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

      id = R.id.tvPois;
      TextView tvPois = ViewBindings.findChildViewById(rootView, id);
      if (tvPois == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTours;
      TextView tvTours = ViewBindings.findChildViewById(rootView, id);
      if (tvTours == null) {
        break missingId;
      }

      id = R.id.useBikeSharing;
      Chip useBikeSharing = ViewBindings.findChildViewById(rootView, id);
      if (useBikeSharing == null) {
        break missingId;
      }

      // All sixteen views are present at this point; the cast fails with ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentAreaDetailBinding((NestedScrollView) rootView, areaInformation,
          bottomSheetPeek, favorChip, goThereChip, ivImage, llMetrics, locImage, renameChip,
          shareChip, tvCityName, tvDescription, tvDistance, tvPois, tvTitle, tvTours,
          useBikeSharing);
    }
    // Resolves the last id tried into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
