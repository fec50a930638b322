/*
 * Wraps the route info sheet, a LinearLayout root with a nested LinearLayout and seven TextViews
 * for arrival, distance, duration, elevation and titles, in an object with typed references. Both
 * inflate overloads inflate the layout and pass the root to bind. bind reuses the root as
 * infoContainer, then looks up eight descendants in a fixed order and stops at the first one
 * missing. The private constructor runs only when all are found, so every field of a built binding
 * is non-null.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ContainerRouteInfoSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * infoContainer is the root itself, not a child found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout infoContainer;

  /**
   * metrics is a separate nested LinearLayout located by its own id.
   */
  @NonNull
  public final LinearLayout metrics;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvElevationGain;

  @NonNull
  public final TextView tvElevationLoss;

  @NonNull
  public final TextView tvTitleDuration;

  @NonNull
  public final TextView tvTitleSavedTrackName;

  private ContainerRouteInfoSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout metrics,
      @NonNull TextView tvArrival, @NonNull TextView tvDistance, @NonNull TextView tvDuration,
      @NonNull TextView tvElevationGain, @NonNull TextView tvElevationLoss,
      @NonNull TextView tvTitleDuration, @NonNull TextView tvTitleSavedTrackName) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.metrics = metrics;
    this.tvArrival = tvArrival;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvElevationGain = tvElevationGain;
    this.tvElevationLoss = tvElevationLoss;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleSavedTrackName = tvTitleSavedTrackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerRouteInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerRouteInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching is a separate step,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.container_route_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerRouteInfoSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class throws ClassCastException
      // even if all eight children exist.
      LinearLayout infoContainer = (LinearLayout) rootView;

      // id tracks the lookup in progress, so a break leaves it on the failed id. For example, with
      // metrics, tvArrival and tvDistance present but tvDuration absent, the block exits with id
      // equal to R.id.tvDuration and the later lookups are skipped.
      id = R.id.metrics;
      // Because the variable is a LinearLayout, a view with this id of another class throws
      // ClassCastException here; the same holds for each TextView lookup below.
      LinearLayout metrics = ViewBindings.findChildViewById(rootView, id);
      if (metrics == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvElevationGain;
      TextView tvElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationGain == null) {
        break missingId;
      }

      id = R.id.tvElevationLoss;
      TextView tvElevationLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationLoss == null) {
        break missingId;
      }

      id = R.id.tvTitleDuration;
      TextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tvTitleSavedTrackName;
      TextView tvTitleSavedTrackName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSavedTrackName == null) {
        break missingId;
      }

      // Reached only after all eight lookups return a view; the second cast of rootView repeats
      // the one already done for infoContainer.
      return new ContainerRouteInfoSheetBinding((LinearLayout) rootView, infoContainer, metrics,
          tvArrival, tvDistance, tvDuration, tvElevationGain, tvElevationLoss, tvTitleDuration,
          tvTitleSavedTrackName);
    }
    // getResourceName maps the saved int id back to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
