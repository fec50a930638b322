/*
 * Binds the activity_area_selector layout, whose ConstraintLayout root holds an app bar, a Mapbox
 * MapView, a toolbar and a fragment container. Callers use inflate to build and bind in one step,
 * or bind on a tree that is already inflated. Either way, every field is non-null once
 * construction succeeds, because bind throws before constructing if any child is missing.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.mapboxsdk.maps.MapView;

import org.tallemex.R;

public final class ActivityAreaSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MapView areaMapView;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityAreaSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MapView areaMapView,
      @NonNull Toolbar customToolbar, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.areaMapView = areaMapView;
    this.customToolbar = customToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is this layout's root. When attachToParent
    // is true the root is then added to parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_area_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Children are checked in the order below, so only the first absent one is reported; with both
    // areaMapView and fragment_container missing, the message names areaMapView.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.areaMapView;
      MapView areaMapView = ViewBindings.findChildViewById(rootView, id);
      if (areaMapView == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all child lookups have passed.
      return new ActivityAreaSelectorBinding((ConstraintLayout) rootView, appBar, areaMapView,
          customToolbar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
