/*
 * Inflates the item_track layout and keeps direct references to its FrameLayout root and thirteen
 * named child views, so callers can reach them without repeated lookups. Both inflate overloads
 * end in bind, which resolves each id in turn and stops at the first one it cannot find, throwing
 * a NullPointerException that names that id's resource. If every lookup succeeds, bind passes all
 * the views to the private constructor. The only way to get an instance is through inflate or
 * bind, and the fields are final, so the views a binding refers to never change after it is built.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import org.tallemex.R;

public final class ItemTrackBinding implements ViewBinding {
  /**
   * The root, typed as FrameLayout, is reached through getRoot rather than as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout clChipContainer;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RelativeLayout favoriteLayout;

  @NonNull
  public final RelativeLayout foregroundLayout;

  @NonNull
  public final ImageView isNotABikeTrack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivStatusCloud;

  @NonNull
  public final ImageView ping;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance passes through bind's checks, which ensure no
   * argument is null.
   */
  private ItemTrackBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull ConstraintLayout clChipContainer, @NonNull RelativeLayout deleteLayout,
      @NonNull RelativeLayout favoriteLayout, @NonNull RelativeLayout foregroundLayout,
      @NonNull ImageView isNotABikeTrack, @NonNull ImageView ivFavorite,
      @NonNull AppCompatImageView ivStatusCloud, @NonNull ImageView ping, @NonNull View separator,
      @NonNull TextView tvDate, @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.clChipContainer = clChipContainer;
    this.deleteLayout = deleteLayout;
    this.favoriteLayout = favoriteLayout;
    this.foregroundLayout = foregroundLayout;
    this.isNotABikeTrack = isNotABikeTrack;
    this.ivFavorite = ivFavorite;
    this.ivStatusCloud = ivStatusCloud;
    this.ping = ping;
    this.separator = separator;
    this.tvDate = tvDate;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root itself; with true, LayoutInflater
    // would return parent instead, and bind would search and cast the wrong view. The parent is
    // still passed so the root's layout params are built for that parent's type.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the id whose lookup failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, the exception names the
      // first of them; for example, if chipGroup and tvTitle are both missing, the message names
      // chipGroup.
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.cl_chip_container;
      ConstraintLayout clChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clChipContainer == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.favoriteLayout;
      RelativeLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.foregroundLayout;
      RelativeLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      id = R.id.isNotABikeTrack;
      ImageView isNotABikeTrack = ViewBindings.findChildViewById(rootView, id);
      if (isNotABikeTrack == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_status_cloud;
      AppCompatImageView ivStatusCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusCloud == null) {
        break missingId;
      }

      id = R.id.ping;
      ImageView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups return non-null; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ItemTrackBinding((FrameLayout) rootView, chipGroup, clChipContainer, deleteLayout,
          favoriteLayout, foregroundLayout, isNotABikeTrack, ivFavorite, ivStatusCloud, ping,
          separator, tvDate, tvSummary, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name in package:type/entry form, so
    // the message says which view is missing rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
