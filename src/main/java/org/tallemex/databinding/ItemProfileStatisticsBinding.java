/*
 * Binds the item_profile_statistics layout, a LinearLayout root holding an arrow image and a
 * RecyclerView, to typed fields. inflate creates the views and calls bind. bind finds both
 * children by id and builds the binding only if both exist, otherwise it throws and names the
 * missing one.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemProfileStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowStatistics;

  @NonNull
  public final RecyclerView rvStatistics;

  /**
   * Only bind calls this, after both lookups succeeded, so both fields are non-null.
   */
  private ItemProfileStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowStatistics, @NonNull RecyclerView rvStatistics) {
    this.rootView = rootView;
    this.arrowStatistics = arrowStatistics;
    this.rvStatistics = rvStatistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When requested, attaching happens by addView, so bind always
    // gets the LinearLayout root.
    View root = inflater.inflate(R.layout.item_profile_statistics, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The arrow is looked up first. If it is missing, rvStatistics is never searched, and the
    // message names arrowStatistics.
    missingId: {
      id = R.id.arrowStatistics;
      ImageView arrowStatistics = ViewBindings.findChildViewById(rootView, id);
      if (arrowStatistics == null) {
        break missingId;
      }

      id = R.id.rvStatistics;
      RecyclerView rvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rvStatistics == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemProfileStatisticsBinding((LinearLayout) rootView, arrowStatistics,
          rvStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
