/*
 * Binds the fragment_bike_sharing_stations_list layout's BannerView, RecyclerView, SwitchMaterial
 * and TextView to typed fields under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up the four required children in order, and the first missing one
 * aborts with a NullPointerException naming its id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.tallemex.R;
import org.tallemex.view.BannerView;

public final class FragmentBikeSharingStationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as BannerView, so the generic lookup in bind casts the view with R.id.empty_view to
   * that class, and a view of another type throws ClassCastException there.
   */
  @NonNull
  public final BannerView emptyView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchMaterial switchShowCircle;

  @NonNull
  public final TextView tvRadiusDescription;

  /**
   * Private, so that instances come only from bind, after all four views have been checked for
   * null.
   */
  private FragmentBikeSharingStationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView emptyView, @NonNull RecyclerView rv,
      @NonNull SwitchMaterial switchShowCircle, @NonNull TextView tvRadiusDescription) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rv = rv;
    this.switchShowCircle = switchShowCircle;
    this.tvRadiusDescription = tvRadiusDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeSharingStationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeSharingStationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so that the inflated layout root is returned and bound, not the parent.
    View root = inflater.inflate(R.layout.fragment_bike_sharing_stations_list, parent, false);
    // The root is added by hand, so passing attachToParent true with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeSharingStationsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block. The order is empty_view, rv,
    // switch_show_circle, tv_radius_description, so if rv and tv_radius_description are both
    // absent, rv is the id reported.
    missingId: {
      id = R.id.empty_view;
      BannerView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_show_circle;
      SwitchMaterial switchShowCircle = ViewBindings.findChildViewById(rootView, id);
      if (switchShowCircle == null) {
        break missingId;
      }

      id = R.id.tv_radius_description;
      TextView tvRadiusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusDescription == null) {
        break missingId;
      }

      // Only reached once all four lookups have succeeded; the cast requires a ConstraintLayout
      // root.
      return new FragmentBikeSharingStationsListBinding((ConstraintLayout) rootView, emptyView, rv,
          switchShowCircle, tvRadiusDescription);
    }
    // Converts the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
