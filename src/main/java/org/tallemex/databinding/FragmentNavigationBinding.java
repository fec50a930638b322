/*
 * Wraps the root of the fragment_navigation layout and keeps typed references to twenty-six of its
 * children. Two of these, the bike sharing and route info containers, are held as binding objects
 * for included layouts rather than as views. inflate creates the root and, when asked, adds it to
 * a parent itself before passing it to bind. bind can also be called on an existing root. It looks
 * each child up in declaration order, wraps the two containers by calling their own bind as soon
 * as each is found, and throws a NullPointerException naming the first missing id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.tallemex.R;
import org.tallemex.view.charts.elevation.HeightProfileView;
import org.tallemex.view.pro.ProFab;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout actions;

  @NonNull
  public final ExtendedFloatingActionButton btnRecenter;

  @NonNull
  public final FloatingActionButton btnStop;

  @NonNull
  public final FloatingActionButton compassFab;

  /**
   * Unlike the other fields, this is a binding, not a view. bind finds the container view and
   * hands it to ContainerBikeSharingInfoSheetBinding.bind, so the included views are reached
   * through this object.
   */
  @NonNull
  public final ContainerBikeSharingInfoSheetBinding containerBikeSharingInfoSheet;

  /**
   * Built the same way as the bike sharing field, from the view found under
   * R.id.container_route_info_sheet.
   */
  @NonNull
  public final ContainerRouteInfoSheetBinding containerRouteInfoSheet;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final MaterialCardView cvSpeed;

  @NonNull
  public final FloatingActionButton fabCollision;

  /**
   * Typed as ProFab, so the view under R.id.fabMute must be that class or a subclass of it; a
   * plain floating action button there throws ClassCastException in bind.
   */
  @NonNull
  public final ProFab fabMute;

  @NonNull
  public final FloatingActionButton fabPingLogo;

  @NonNull
  public final FloatingActionButton fabTtsSettings;

  @NonNull
  public final HeightProfileView heightProfileView;

  @NonNull
  public final LinearLayout infoSheet;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final FloatingActionButton layersFab;

  @NonNull
  public final LinearLayout llStandaloneElevation;

  @NonNull
  public final FloatingActionButton locationFab;

  @NonNull
  public final CoordinatorLayout snackBarGrabber;

  /**
   * Declared only as View, so the layout may give this id to a view of any type without breaking
   * bind.
   */
  @NonNull
  public final View topBarSpacer;

  @NonNull
  public final TextView tvDirections;

  @NonNull
  public final TextView tvDistanceToNextTurn;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStandaloneElevationGain;

  @NonNull
  public final TextView tvStandaloneElevationLoss;

  @NonNull
  public final TextView tvStopIdentifier;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * and both nested binds have succeeded.
   */
  private FragmentNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout actions, @NonNull ExtendedFloatingActionButton btnRecenter,
      @NonNull FloatingActionButton btnStop, @NonNull FloatingActionButton compassFab,
      @NonNull ContainerBikeSharingInfoSheetBinding containerBikeSharingInfoSheet,
      @NonNull ContainerRouteInfoSheetBinding containerRouteInfoSheet,
      @NonNull ConstraintLayout containerTop, @NonNull MaterialCardView cvSpeed,
      @NonNull FloatingActionButton fabCollision, @NonNull ProFab fabMute,
      @NonNull FloatingActionButton fabPingLogo, @NonNull FloatingActionButton fabTtsSettings,
      @NonNull HeightProfileView heightProfileView, @NonNull LinearLayout infoSheet,
      @NonNull ImageView ivDirection, @NonNull FloatingActionButton layersFab,
      @NonNull LinearLayout llStandaloneElevation, @NonNull FloatingActionButton locationFab,
      @NonNull CoordinatorLayout snackBarGrabber, @NonNull View topBarSpacer,
      @NonNull TextView tvDirections, @NonNull TextView tvDistanceToNextTurn,
      @NonNull TextView tvSpeed, @NonNull TextView tvStandaloneElevationGain,
      @NonNull TextView tvStandaloneElevationLoss, @NonNull TextView tvStopIdentifier) {
    this.rootView = rootView;
    this.actions = actions;
    this.btnRecenter = btnRecenter;
    this.btnStop = btnStop;
    this.compassFab = compassFab;
    this.containerBikeSharingInfoSheet = containerBikeSharingInfoSheet;
    this.containerRouteInfoSheet = containerRouteInfoSheet;
    this.containerTop = containerTop;
    this.cvSpeed = cvSpeed;
    this.fabCollision = fabCollision;
    this.fabMute = fabMute;
    this.fabPingLogo = fabPingLogo;
    this.fabTtsSettings = fabTtsSettings;
    this.heightProfileView = heightProfileView;
    this.infoSheet = infoSheet;
    this.ivDirection = ivDirection;
    this.layersFab = layersFab;
    this.llStandaloneElevation = llStandaloneElevation;
    this.locationFab = locationFab;
    this.snackBarGrabber = snackBarGrabber;
    this.topBarSpacer = topBarSpacer;
    this.tvDirections = tvDirections;
    this.tvDistanceToNextTurn = tvDistanceToNextTurn;
    this.tvSpeed = tvSpeed;
    this.tvStandaloneElevationGain = tvStandaloneElevationGain;
    this.tvStandaloneElevationLoss = tvStandaloneElevationLoss;
    this.tvStopIdentifier = tvStopIdentifier;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // parent; the caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. This means attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to the type of the variable it is assigned to, so a view of the
   * wrong class under a matching id throws ClassCastException rather than the NullPointerException
   * below.
   */
  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.actions;
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.btnRecenter;
      ExtendedFloatingActionButton btnRecenter = ViewBindings.findChildViewById(rootView, id);
      if (btnRecenter == null) {
        break missingId;
      }

      id = R.id.btnStop;
      FloatingActionButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // Field names do not follow id names. For example, R.id.compass_fab fills compassFab, so
      // renaming an id in the layout means changing the constant used here.
      id = R.id.compass_fab;
      FloatingActionButton compassFab = ViewBindings.findChildViewById(rootView, id);
      if (compassFab == null) {
        break missingId;
      }

      // Found as a plain View because it is only passed on to the nested bind, not stored.
      id = R.id.container_bike_sharing_info_sheet;
      View containerBikeSharingInfoSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerBikeSharingInfoSheet == null) {
        break missingId;
      }
      // Runs right after the container is found, before the remaining lookups. Anything this call
      // throws leaves bind at once, and the missing-id message below is not built.
      ContainerBikeSharingInfoSheetBinding binding_containerBikeSharingInfoSheet = ContainerBikeSharingInfoSheetBinding.bind(containerBikeSharingInfoSheet);

      id = R.id.container_route_info_sheet;
      View containerRouteInfoSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerRouteInfoSheet == null) {
        break missingId;
      }
      // Same pattern as the bike sharing container: the route info view is wrapped immediately,
      // and any exception from the nested bind propagates unchanged.
      ContainerRouteInfoSheetBinding binding_containerRouteInfoSheet = ContainerRouteInfoSheetBinding.bind(containerRouteInfoSheet);

      id = R.id.containerTop;
      ConstraintLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.cvSpeed;
      MaterialCardView cvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cvSpeed == null) {
        break missingId;
      }

      id = R.id.fabCollision;
      FloatingActionButton fabCollision = ViewBindings.findChildViewById(rootView, id);
      if (fabCollision == null) {
        break missingId;
      }

      id = R.id.fabMute;
      ProFab fabMute = ViewBindings.findChildViewById(rootView, id);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.fab_ping_logo;
      FloatingActionButton fabPingLogo = ViewBindings.findChildViewById(rootView, id);
      if (fabPingLogo == null) {
        break missingId;
      }

      id = R.id.fab_tts_settings;
      FloatingActionButton fabTtsSettings = ViewBindings.findChildViewById(rootView, id);
      if (fabTtsSettings == null) {
        break missingId;
      }

      // The same id is used in the height profile layout, but each binding searches only below its
      // own root, so the two never pick up each other's view.
      id = R.id.heightProfileView;
      HeightProfileView heightProfileView = ViewBindings.findChildViewById(rootView, id);
      if (heightProfileView == null) {
        break missingId;
      }

      id = R.id.infoSheet;
      LinearLayout infoSheet = ViewBindings.findChildViewById(rootView, id);
      if (infoSheet == null) {
        break missingId;
      }

      id = R.id.ivDirection;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.layers_fab;
      FloatingActionButton layersFab = ViewBindings.findChildViewById(rootView, id);
      if (layersFab == null) {
        break missingId;
      }

      id = R.id.llStandaloneElevation;
      LinearLayout llStandaloneElevation = ViewBindings.findChildViewById(rootView, id);
      if (llStandaloneElevation == null) {
        break missingId;
      }

      id = R.id.location_fab;
      FloatingActionButton locationFab = ViewBindings.findChildViewById(rootView, id);
      if (locationFab == null) {
        break missingId;
      }

      id = R.id.snackBarGrabber;
      CoordinatorLayout snackBarGrabber = ViewBindings.findChildViewById(rootView, id);
      if (snackBarGrabber == null) {
        break missingId;
      }

      id = R.id.topBarSpacer;
      // No cast narrower than View applies here, so any view found under this id is accepted.
      View topBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvDirections;
      TextView tvDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvDirections == null) {
        break missingId;
      }

      id = R.id.tvDistanceToNextTurn;
      TextView tvDistanceToNextTurn = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceToNextTurn == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvStandaloneElevationGain;
      TextView tvStandaloneElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (tvStandaloneElevationGain == null) {
        break missingId;
      }

      id = R.id.tvStandaloneElevationLoss;
      TextView tvStandaloneElevationLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStandaloneElevationLoss == null) {
        break missingId;
      }

      id = R.id.tvStopIdentifier;
      TextView tvStopIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (tvStopIdentifier == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, such as the nine floating action buttons and six text views, so swapping two of them
      // would still compile but store the wrong views. The root must be a CoordinatorLayout, or
      // the cast throws.
      return new FragmentNavigationBinding((CoordinatorLayout) rootView, actions, btnRecenter,
          btnStop, compassFab, binding_containerBikeSharingInfoSheet,
          binding_containerRouteInfoSheet, containerTop, cvSpeed, fabCollision, fabMute,
          fabPingLogo, fabTtsSettings, heightProfileView, infoSheet, ivDirection, layersFab,
          llStandaloneElevation, locationFab, snackBarGrabber, topBarSpacer, tvDirections,
          tvDistanceToNextTurn, tvSpeed, tvStandaloneElevationGain, tvStandaloneElevationLoss,
          tvStopIdentifier);
    }
    // For example, if every view up to fabMute is found but R.id.fab_ping_logo is not, id holds
    // that constant, the message gives its full resource name, and the fifteen lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
