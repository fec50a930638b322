/*
 * Binds the fragment_all_tracks layout's app bar, toolbar, progress indicator and RecyclerView to
 * typed fields. inflate builds the tree and hands its root to bind. bind finds the four required
 * children by id, one after another, and builds the binding only when all of them exist. The first
 * missing child ends the search with a NullPointerException that names it.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.tallemex.R;

public final class FragmentAllTracksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final RecyclerView rvTracks;

  /**
   * Private, so every instance comes from bind with four views already checked for null.
   */
  private FragmentAllTracksBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar customToolbar, @NonNull CircularProgressIndicator pbProgress,
      @NonNull RecyclerView rvTracks) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.customToolbar = customToolbar;
    this.pbProgress = pbProgress;
    this.rvTracks = rvTracks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the returned root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; false keeps inflate returning the layout
    // root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_all_tracks, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTracksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the error path below. The ids are tried in the order appbar,
    // custom_toolbar, pb_progress, rvTracks, so if both pb_progress and rvTracks are absent, the
    // message names pb_progress.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      CircularProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvTracks;
      RecyclerView rvTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvTracks == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new FragmentAllTracksBinding((ConstraintLayout) rootView, appbar, customToolbar,
          pbProgress, rvTracks);
    }
    // Builds the readable package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
