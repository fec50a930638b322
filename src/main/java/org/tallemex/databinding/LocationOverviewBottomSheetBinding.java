/*
 * Inflates location_overview_bottom_sheet and exposes its LinearLayout root and the
 * FragmentContainerView with id fragmentPoiDetail. bind looks up that single view, and both
 * inflate overloads go through bind. If the view is absent, bind throws a NullPointerException
 * naming the id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class LocationOverviewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentPoiDetail;

  private LocationOverviewBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentPoiDetail) {
    this.rootView = rootView;
    this.fragmentPoiDetail = fragmentPoiDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationOverviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationOverviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which bind then
    // casts to LinearLayout; here parent only supplies layout params.
    View root = inflater.inflate(R.layout.location_overview_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationOverviewBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragmentPoiDetail;
      FragmentContainerView fragmentPoiDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPoiDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LocationOverviewBottomSheetBinding((LinearLayout) rootView, fragmentPoiDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
