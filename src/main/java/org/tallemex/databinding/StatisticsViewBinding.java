/*
 * Binds statistics_view, a LinearLayout root with four text views for average speed, distance,
 * stops and time. The inflate overloads build the tree and hand its root to bind. bind resolves
 * each id in turn, and either returns a holder with all four views or throws with the first
 * missing id's resource name.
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

public final class StatisticsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summaryAvgSpeed;

  @NonNull
  public final TextView summaryDistance;

  @NonNull
  public final TextView summaryStops;

  @NonNull
  public final TextView summaryTime;

  private StatisticsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView summaryAvgSpeed, @NonNull TextView summaryDistance,
      @NonNull TextView summaryStops, @NonNull TextView summaryTime) {
    this.rootView = rootView;
    this.summaryAvgSpeed = summaryAvgSpeed;
    this.summaryDistance = summaryDistance;
    this.summaryStops = summaryStops;
    this.summaryTime = summaryTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent-based layout parameters; the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose; when attachToParent is true the root is added below, so the
    // return value is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.statistics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The order of the lookups sets which id is reported. If summaryDistance and summaryTime are
    // both absent, the message names summaryDistance because it is checked earlier.
    missingId: {
      id = R.id.summaryAvgSpeed;
      TextView summaryAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (summaryAvgSpeed == null) {
        break missingId;
      }

      id = R.id.summaryDistance;
      TextView summaryDistance = ViewBindings.findChildViewById(rootView, id);
      if (summaryDistance == null) {
        break missingId;
      }

      id = R.id.summaryStops;
      TextView summaryStops = ViewBindings.findChildViewById(rootView, id);
      if (summaryStops == null) {
        break missingId;
      }

      id = R.id.summaryTime;
      TextView summaryTime = ViewBindings.findChildViewById(rootView, id);
      if (summaryTime == null) {
        break missingId;
      }

      // Runs only after all four lookups have returned non-null views; the root itself must be a
      // LinearLayout for the cast.
      return new StatisticsViewBinding((LinearLayout) rootView, summaryAvgSpeed, summaryDistance,
          summaryStops, summaryTime);
    }
    // Converts the last attempted id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
