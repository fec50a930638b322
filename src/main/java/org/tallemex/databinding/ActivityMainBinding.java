package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mapbox.mapboxsdk.maps.MapView;

import org.tallemex.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FragmentContainerView navHostCommunity;

  @NonNull
  public final FragmentContainerView navHostNavigation;

  @NonNull
  public final FragmentContainerView navHostProfile;

  @NonNull
  public final FragmentContainerView navHostShop;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull MapView mapView,
      @NonNull FragmentContainerView navHostCommunity,
      @NonNull FragmentContainerView navHostNavigation,
      @NonNull FragmentContainerView navHostProfile, @NonNull FragmentContainerView navHostShop) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.mapView = mapView;
    this.navHostCommunity = navHostCommunity;
    this.navHostNavigation = navHostNavigation;
    this.navHostProfile = navHostProfile;
    this.navHostShop = navHostShop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.navHostCommunity;
      FragmentContainerView navHostCommunity = ViewBindings.findChildViewById(rootView, id);
      if (navHostCommunity == null) {
        break missingId;
      }

      id = R.id.navHostNavigation;
      FragmentContainerView navHostNavigation = ViewBindings.findChildViewById(rootView, id);
      if (navHostNavigation == null) {
        break missingId;
      }

      id = R.id.navHostProfile;
      FragmentContainerView navHostProfile = ViewBindings.findChildViewById(rootView, id);
      if (navHostProfile == null) {
        break missingId;
      }

      id = R.id.navHostShop;
      FragmentContainerView navHostShop = ViewBindings.findChildViewById(rootView, id);
      if (navHostShop == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNav, mapView,
          navHostCommunity, navHostNavigation, navHostProfile, navHostShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
