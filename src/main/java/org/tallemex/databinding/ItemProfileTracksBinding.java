/*
 * Wraps the item_profile_tracks layout, a card with a tracks RecyclerView, a show-all button and a
 * no-tracks text. inflate produces the views and passes the root to bind. bind resolves the three
 * children in order, fails on the first absent one, and returns a binding whose fields never
 * change afterward.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemProfileTracksBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvTracks;

  @NonNull
  public final MaterialButton showAllTracks;

  @NonNull
  public final TextView tvNoTracks;

  /**
   * Private and reached only through bind after all three children were found, so no field is
   * null.
   */
  private ItemProfileTracksBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvTracks, @NonNull MaterialButton showAllTracks,
      @NonNull TextView tvNoTracks) {
    this.rootView = rootView;
    this.rvTracks = rvTracks;
    this.showAllTracks = showAllTracks;
    this.tvNoTracks = tvNoTracks;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card. Attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.item_profile_tracks, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTracksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is rvTracks, showAllTracks, tvNoTracks. With only rvTracks present, the break
    // happens at showAllTracks, and that id is the one reported.
    missingId: {
      id = R.id.rvTracks;
      RecyclerView rvTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvTracks == null) {
        break missingId;
      }

      id = R.id.showAllTracks;
      MaterialButton showAllTracks = ViewBindings.findChildViewById(rootView, id);
      if (showAllTracks == null) {
        break missingId;
      }

      id = R.id.tvNoTracks;
      TextView tvNoTracks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTracks == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a MaterialCardView.
      return new ItemProfileTracksBinding((MaterialCardView) rootView, rvTracks, showAllTracks,
          tvNoTracks);
    }
    // Resolves the id to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
