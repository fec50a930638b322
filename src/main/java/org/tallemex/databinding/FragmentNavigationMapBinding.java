/*
 * Binds the children of the fragment_navigation_map layout to typed final fields, so callers can
 * reach each view without looking it up by id again. A caller can call inflate, which creates the
 * layout and passes its root to bind. A caller can also call bind directly on a view tree that
 * already exists. bind looks up every required child by id and wraps four included sub-layouts in
 * their own binding objects. It constructs an instance only after all lookups succeed; otherwise
 * it throws, naming the first id it could not find.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.tallemex.R;
import org.tallemex.view.SearchView;
import org.tallemex.view.pro.ProFab;

public final class FragmentNavigationMapBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to CoordinatorLayout rather than finding
   * it by id, and getRoot hands back this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionsEnd;

  @NonNull
  public final LinearLayout actionsStart;

  @NonNull
  public final ImageView brandedLogo;

  @NonNull
  public final FloatingActionButton compassFab;

  @NonNull
  public final FloatingActionButton fabCollision;

  @NonNull
  public final FloatingActionButton fabFavorites;

  @NonNull
  public final FloatingActionButton fabPingLogo;

  @NonNull
  public final LinearLayout factsContainer;

  /**
   * Holds a binding object for an included sub-layout rather than a plain view, built by passing
   * the found child to ViewGoPremiumBinding.bind; metrics, placeSheet and trackingSheet are held
   * the same way.
   */
  @NonNull
  public final ViewGoPremiumBinding goPremiumPopUp;

  @NonNull
  public final ProFab layersFab;

  @NonNull
  public final FloatingActionButton locationFab;

  @NonNull
  public final MetricsTopBarBinding metrics;

  @NonNull
  public final SearchView navigationSearchView;

  @NonNull
  public final ProFab offlineMapsFab;

  @NonNull
  public final FloatingActionButton pauseFab;

  @NonNull
  public final LocationOverviewBottomSheetBinding placeSheet;

  @NonNull
  public final ExtendedFloatingActionButton recenterFab;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final MaterialButton startTrackingBtn;

  @NonNull
  public final FloatingActionButton tourFab;

  @NonNull
  public final TrackingBottomSheetBinding trackingSheet;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * has been found.
   */
  private FragmentNavigationMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionsEnd, @NonNull LinearLayout actionsStart,
      @NonNull ImageView brandedLogo, @NonNull FloatingActionButton compassFab,
      @NonNull FloatingActionButton fabCollision, @NonNull FloatingActionButton fabFavorites,
      @NonNull FloatingActionButton fabPingLogo, @NonNull LinearLayout factsContainer,
      @NonNull ViewGoPremiumBinding goPremiumPopUp, @NonNull ProFab layersFab,
      @NonNull FloatingActionButton locationFab, @NonNull MetricsTopBarBinding metrics,
      @NonNull SearchView navigationSearchView, @NonNull ProFab offlineMapsFab,
      @NonNull FloatingActionButton pauseFab,
      @NonNull LocationOverviewBottomSheetBinding placeSheet,
      @NonNull ExtendedFloatingActionButton recenterFab, @NonNull LinearLayout searchContainer,
      @NonNull MaterialButton startTrackingBtn, @NonNull FloatingActionButton tourFab,
      @NonNull TrackingBottomSheetBinding trackingSheet) {
    this.rootView = rootView;
    this.actionsEnd = actionsEnd;
    this.actionsStart = actionsStart;
    this.brandedLogo = brandedLogo;
    this.compassFab = compassFab;
    this.fabCollision = fabCollision;
    this.fabFavorites = fabFavorites;
    this.fabPingLogo = fabPingLogo;
    this.factsContainer = factsContainer;
    this.goPremiumPopUp = goPremiumPopUp;
    this.layersFab = layersFab;
    this.locationFab = locationFab;
    this.metrics = metrics;
    this.navigationSearchView = navigationSearchView;
    this.offlineMapsFab = offlineMapsFab;
    this.pauseFab = pauseFab;
    this.placeSheet = placeSheet;
    this.recenterFab = recenterFab;
    this.searchContainer = searchContainer;
    this.startTrackingBtn = startTrackingBtn;
    this.tourFab = tourFab;
    this.trackingSheet = trackingSheet;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout type without a
   * cast of their own.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root takes no layout parameters from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is still passed so the root gets layout
    // parameters that suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_navigation_map, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the child ids in the fixed order below, so a layout missing several views reports only
   * the earliest one. For example, if both compass_fab and tourFab are absent, the message names
   * compass_fab.
   */
  @NonNull
  public static FragmentNavigationMapBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView rather than at rootView itself, so the root
      // never satisfies a lookup. It reaches the object only through the cast at the end.
      id = R.id.actionsEnd;
      LinearLayout actionsEnd = ViewBindings.findChildViewById(rootView, id);
      if (actionsEnd == null) {
        break missingId;
      }

      id = R.id.actionsStart;
      LinearLayout actionsStart = ViewBindings.findChildViewById(rootView, id);
      if (actionsStart == null) {
        break missingId;
      }

      id = R.id.brandedLogo;
      ImageView brandedLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandedLogo == null) {
        break missingId;
      }

      id = R.id.compass_fab;
      FloatingActionButton compassFab = ViewBindings.findChildViewById(rootView, id);
      if (compassFab == null) {
        break missingId;
      }

      id = R.id.fabCollision;
      FloatingActionButton fabCollision = ViewBindings.findChildViewById(rootView, id);
      if (fabCollision == null) {
        break missingId;
      }

      id = R.id.fabFavorites;
      FloatingActionButton fabFavorites = ViewBindings.findChildViewById(rootView, id);
      if (fabFavorites == null) {
        break missingId;
      }

      id = R.id.fab_ping_logo;
      FloatingActionButton fabPingLogo = ViewBindings.findChildViewById(rootView, id);
      if (fabPingLogo == null) {
        break missingId;
      }

      id = R.id.factsContainer;
      LinearLayout factsContainer = ViewBindings.findChildViewById(rootView, id);
      if (factsContainer == null) {
        break missingId;
      }

      id = R.id.goPremiumPopUp;
      // Found as a plain View because this is an included sub-layout. Its binding is built
      // straight away, in the middle of the sequence, so any exception from
      // ViewGoPremiumBinding.bind surfaces before the checks for the views that follow.
      View goPremiumPopUp = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumPopUp == null) {
        break missingId;
      }
      ViewGoPremiumBinding binding_goPremiumPopUp = ViewGoPremiumBinding.bind(goPremiumPopUp);

      id = R.id.layers_fab;
      ProFab layersFab = ViewBindings.findChildViewById(rootView, id);
      if (layersFab == null) {
        break missingId;
      }

      id = R.id.location_fab;
      FloatingActionButton locationFab = ViewBindings.findChildViewById(rootView, id);
      if (locationFab == null) {
        break missingId;
      }

      id = R.id.metrics;
      // Another included sub-layout, handled like goPremiumPopUp: found as a View, then wrapped by
      // MetricsTopBarBinding.bind before the search continues.
      View metrics = ViewBindings.findChildViewById(rootView, id);
      if (metrics == null) {
        break missingId;
      }
      MetricsTopBarBinding binding_metrics = MetricsTopBarBinding.bind(metrics);

      id = R.id.navigation_search_view;
      SearchView navigationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (navigationSearchView == null) {
        break missingId;
      }

      id = R.id.offline_maps_fab;
      ProFab offlineMapsFab = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapsFab == null) {
        break missingId;
      }

      id = R.id.pause_fab;
      FloatingActionButton pauseFab = ViewBindings.findChildViewById(rootView, id);
      if (pauseFab == null) {
        break missingId;
      }

      id = R.id.placeSheet;
      // The place sheet is an included sub-layout and is wrapped by
      // LocationOverviewBottomSheetBinding.bind before recenter_fab is checked.
      View placeSheet = ViewBindings.findChildViewById(rootView, id);
      if (placeSheet == null) {
        break missingId;
      }
      LocationOverviewBottomSheetBinding binding_placeSheet = LocationOverviewBottomSheetBinding.bind(placeSheet);

      id = R.id.recenter_fab;
      ExtendedFloatingActionButton recenterFab = ViewBindings.findChildViewById(rootView, id);
      if (recenterFab == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.startTrackingBtn;
      MaterialButton startTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (startTrackingBtn == null) {
        break missingId;
      }

      id = R.id.tourFab;
      FloatingActionButton tourFab = ViewBindings.findChildViewById(rootView, id);
      if (tourFab == null) {
        break missingId;
      }

      id = R.id.trackingSheet;
      // Last lookup and last nested bind. After this, every local used in the constructor call is
      // non-null.
      View trackingSheet = ViewBindings.findChildViewById(rootView, id);
      if (trackingSheet == null) {
        break missingId;
      }
      TrackingBottomSheetBinding binding_trackingSheet = TrackingBottomSheetBinding.bind(trackingSheet);

      // Reached only when every lookup above succeeded. The cast still throws ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      return new FragmentNavigationMapBinding((CoordinatorLayout) rootView, actionsEnd,
          actionsStart, brandedLogo, compassFab, fabCollision, fabFavorites, fabPingLogo,
          factsContainer, binding_goPremiumPopUp, layersFab, locationFab, binding_metrics,
          navigationSearchView, offlineMapsFab, pauseFab, binding_placeSheet, recenterFab,
          searchContainer, startTrackingBtn, tourFab, binding_trackingSheet);
    }
    // Turns the numeric id left by the break into its resource name, of the form
    // package:type/entry, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
