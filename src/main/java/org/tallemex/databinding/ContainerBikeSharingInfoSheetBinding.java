/*
 * Wraps the bike sharing info sheet, a HorizontalScrollView root holding a
 * BikeSharingConstraintLayout, in an object with typed references. The inflate overloads inflate
 * the layout and hand the root to bind. bind finds the inner layout by id, reuses the root as
 * infoContainerBikeSharing, and builds the binding only if the lookup succeeded.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;
import org.tallemex.ui.bikesharing.BikeSharingConstraintLayout;

public final class ContainerBikeSharingInfoSheetBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final BikeSharingConstraintLayout bsConstraintLayout;

  @NonNull
  public final HorizontalScrollView infoContainerBikeSharing;

  private ContainerBikeSharingInfoSheetBinding(@NonNull HorizontalScrollView rootView,
      @NonNull BikeSharingConstraintLayout bsConstraintLayout,
      @NonNull HorizontalScrollView infoContainerBikeSharing) {
    this.rootView = rootView;
    this.bsConstraintLayout = bsConstraintLayout;
    this.infoContainerBikeSharing = infoContainerBikeSharing;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBikeSharingInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBikeSharingInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to parent afterward when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.container_bike_sharing_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerBikeSharingInfoSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bs_constraint_layout;
      // If the view with this id is some other class, the assignment throws ClassCastException
      // rather than reporting a missing id.
      BikeSharingConstraintLayout bsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsConstraintLayout == null) {
        break missingId;
      }

      // The root cast comes after the lookup. If bs_constraint_layout is absent, the missing-id
      // exception is thrown even when the root is also the wrong type.
      HorizontalScrollView infoContainerBikeSharing = (HorizontalScrollView) rootView;

      return new ContainerBikeSharingInfoSheetBinding((HorizontalScrollView) rootView,
          bsConstraintLayout, infoContainerBikeSharing);
    }
    // Only reachable with id set to R.id.bs_constraint_layout, the one id this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
