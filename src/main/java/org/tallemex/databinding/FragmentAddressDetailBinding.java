/*
 * Binds the views of the fragment_address_detail layout to typed public fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up all twelve required children by id in a fixed order and builds
 * the binding only when every one is found. The first absent child stops the lookups and raises a
 * NullPointerException that names its resource id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import org.tallemex.R;
import org.tallemex.view.pro.ProChip;

public final class FragmentAddressDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * NestedScrollView, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Chip addStop;

  @NonNull
  public final Chip callChip;

  /**
   * Declared as ProChip, so the generic lookup in bind casts whatever view carries R.id.favorChip
   * to ProChip, and a view of another class would throw ClassCastException at that assignment.
   */
  @NonNull
  public final ProChip favorChip;

  @NonNull
  public final Chip goThereChip;

  @NonNull
  public final TextView locDescription;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final TextView locName;

  @NonNull
  public final RelativeLayout placeInformation;

  @NonNull
  public final ProChip renameChip;

  @NonNull
  public final Chip shareChip;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final Chip useBikeSharing;

  /**
   * Private so that instances come only from bind, which passes views that are all non-null and
   * all found under the same root.
   */
  private FragmentAddressDetailBinding(@NonNull NestedScrollView rootView, @NonNull Chip addStop,
      @NonNull Chip callChip, @NonNull ProChip favorChip, @NonNull Chip goThereChip,
      @NonNull TextView locDescription, @NonNull ImageView locImage, @NonNull TextView locName,
      @NonNull RelativeLayout placeInformation, @NonNull ProChip renameChip,
      @NonNull Chip shareChip, @NonNull TextView tvDistance, @NonNull Chip useBikeSharing) {
    this.rootView = rootView;
    this.addStop = addStop;
    this.callChip = callChip;
    this.favorChip = favorChip;
    this.goThereChip = goThereChip;
    this.locDescription = locDescription;
    this.locImage = locImage;
    this.locName = locName;
    this.placeInformation = placeInformation;
    this.renameChip = renameChip;
    this.shareChip = shareChip;
    this.tvDistance = tvDistance;
    this.useBikeSharing = useBikeSharing;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated layout root; with
    // true, LayoutInflater would return the parent and bind would search the wrong view. The
    // parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_address_detail, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated fragment_address_detail tree; lookups search the children of
   * rootView and their descendants, and the binding holds those same view objects rather than new
   * ones.
   */
  @NonNull
  public static FragmentAddressDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor, and the code after
    // the block is reached only that way. The lookups run in field order, so if both callChip and
    // tvDistance are absent, id still holds R.id.callChip at the break and that is the name
    // reported.
    missingId: {
      id = R.id.addStop;
      Chip addStop = ViewBindings.findChildViewById(rootView, id);
      if (addStop == null) {
        break missingId;
      }

      id = R.id.callChip;
      Chip callChip = ViewBindings.findChildViewById(rootView, id);
      if (callChip == null) {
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

      id = R.id.locDescription;
      TextView locDescription = ViewBindings.findChildViewById(rootView, id);
      if (locDescription == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      id = R.id.locName;
      TextView locName = ViewBindings.findChildViewById(rootView, id);
      if (locName == null) {
        break missingId;
      }

      id = R.id.placeInformation;
      RelativeLayout placeInformation = ViewBindings.findChildViewById(rootView, id);
      if (placeInformation == null) {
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

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.useBikeSharing;
      Chip useBikeSharing = ViewBindings.findChildViewById(rootView, id);
      if (useBikeSharing == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have succeeded.
      return new FragmentAddressDetailBinding((NestedScrollView) rootView, addStop, callChip,
          favorChip, goThereChip, locDescription, locImage, locName, placeInformation, renameChip,
          shareChip, tvDistance, useBikeSharing);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
