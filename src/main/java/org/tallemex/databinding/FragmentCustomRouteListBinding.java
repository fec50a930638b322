/*
 * Gives typed access to the four required views of the custom route list layout: app bar, progress
 * indicator, route list and toolbar. inflate loads R.layout.fragment_custom_route_list and
 * delegates to bind. bind looks each view up by id in a fixed order, then either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.tallemex.R;

public final class FragmentCustomRouteListBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot(). bind casts the view it is given to LinearLayoutCompat, so a
   * root of another type fails with ClassCastException, but only after all four lookups succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout ablAppbar;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final RecyclerView rvCustomRoutes;

  @NonNull
  public final Toolbar tbToolbar;

  private FragmentCustomRouteListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout ablAppbar, @NonNull CircularProgressIndicator pbProgress,
      @NonNull RecyclerView rvCustomRoutes, @NonNull Toolbar tbToolbar) {
    this.rootView = rootView;
    this.ablAppbar = ablAppbar;
    this.pbProgress = pbProgress;
    this.rvCustomRoutes = rvCustomRoutes;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root's layout params can still come from parent.
    // Attachment, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomRouteListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Each lookup sets id before searching, so when a break happens id names the view that was not
    // found.
    missingId: {
      id = R.id.abl_appbar;
      AppBarLayout ablAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ablAppbar == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      CircularProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rv_custom_routes;
      RecyclerView rvCustomRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomRoutes == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      return new FragmentCustomRouteListBinding((LinearLayoutCompat) rootView, ablAppbar,
          pbProgress, rvCustomRoutes, tbToolbar);
    }
    // Reached only through a break. With only the toolbar absent, the message names tb_toolbar;
    // with several views absent, it names the earliest one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
