/*
 * Binds the speed chart layout, whose root is a LinearLayout containing one SpeedChartView.
 * inflate builds the tree from R.layout.fragment_speed_chart, and bind looks up that single chart
 * by id, returning a binding only when the chart is found.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;
import org.tallemex.view.charts.SpeedChartView;

public final class FragmentSpeedChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpeedChartView speedChart;

  private FragmentSpeedChartBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedChartView speedChart) {
    this.rootView = rootView;
    this.speedChart = speedChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and attaching is done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speed_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view, reported below.
    int id;
    missingId: {
      id = R.id.speedChart;
      SpeedChartView speedChart = ViewBindings.findChildViewById(rootView, id);
      if (speedChart == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The chart is the
      // only child checked.
      return new FragmentSpeedChartBinding((LinearLayout) rootView, speedChart);
    }
    // Reached only when the chart lookup returned null; the message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
