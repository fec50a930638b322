/*
 * Binds the tilejson detail layout, whose root is a NestedScrollView, to eight typed child view
 * fields. inflate turns R.layout.fragment_tilejson_detail into a view tree, optionally adds it to
 * a parent, and hands the root to bind. bind resolves each child in declaration order and returns
 * a binding only when all of them are present; otherwise it throws naming the first missing ID.
 * Instances are immutable, and a binding never holds a null view.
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

public final class FragmentTilejsonDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object that was passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bottomSheetPeek;

  @NonNull
  public final Chip goThereChip;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final Chip useBikeSharing;

  /**
   * Reachable only from bind, which guarantees that each argument is a non-null view found under
   * rootView.
   */
  private FragmentTilejsonDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bottomSheetPeek, @NonNull Chip goThereChip,
      @NonNull ImageView locImage, @NonNull RelativeLayout rlInfo,
      @NonNull TextView tvDescription, @NonNull TextView tvDistance, @NonNull TextView tvName,
      @NonNull Chip useBikeSharing) {
    this.rootView = rootView;
    this.bottomSheetPeek = bottomSheetPeek;
    this.goThereChip = goThereChip;
    this.locImage = locImage;
    this.rlInfo = rlInfo;
    this.tvDescription = tvDescription;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.useBikeSharing = useBikeSharing;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTilejsonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTilejsonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is deliberately false here: with true, LayoutInflater would return parent
    // instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_tilejson_detail, parent, false);
    // Attaching manually after inflation keeps the returned view the layout root; a true flag with
    // a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTilejsonDetailBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every null check exit to a single error path; id is assigned before each
    // lookup so that this path knows which view failed.
    missingId: {
      // findChildViewById searches only the descendants of rootView, so a child that carries the
      // root's own ID would not satisfy this lookup.
      id = R.id.bottomSheetPeek;
      RelativeLayout bottomSheetPeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPeek == null) {
        break missingId;
      }

      id = R.id.goThereChip;
      Chip goThereChip = ViewBindings.findChildViewById(rootView, id);
      if (goThereChip == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.useBikeSharing;
      Chip useBikeSharing = ViewBindings.findChildViewById(rootView, id);
      if (useBikeSharing == null) {
        break missingId;
      }

      // Every local passed here has been checked non-null, and the argument order must match the
      // constructor's parameter order.
      return new FragmentTilejsonDetailBinding((NestedScrollView) rootView, bottomSheetPeek,
          goThereChip, locImage, rlInfo, tvDescription, tvDistance, tvName, useBikeSharing);
    }
    // Runs only after a break, with id set to the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, so the
    // error points at the layout entry rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
