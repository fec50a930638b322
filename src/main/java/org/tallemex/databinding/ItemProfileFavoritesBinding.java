/*
 * Gives typed access to the item_profile_favorites layout: a card with three LinearLayout sections
 * (places, tours, tracks), each paired with a count TextView. inflate creates the tree and
 * delegates to bind. bind resolves all six children by id in one pass and throws on the first one
 * that is absent, so a returned binding always has every field set. Callers use getRoot to add the
 * card to a list or parent and use the public fields to fill in counts.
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

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemProfileFavoritesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout places;

  @NonNull
  public final LinearLayout tours;

  @NonNull
  public final LinearLayout tracks;

  @NonNull
  public final TextView tvPlaceCount;

  @NonNull
  public final TextView tvTourCount;

  @NonNull
  public final TextView tvTrackCount;

  /**
   * Reached only from bind after every lookup succeeded, so no field can be null.
   */
  private ItemProfileFavoritesBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout places, @NonNull LinearLayout tours, @NonNull LinearLayout tracks,
      @NonNull TextView tvPlaceCount, @NonNull TextView tvTourCount, @NonNull TextView tvTrackCount) {
    this.rootView = rootView;
    this.places = places;
    this.tours = tours;
    this.tracks = tracks;
    this.tvPlaceCount = tvPlaceCount;
    this.tvTourCount = tvTourCount;
    this.tvTrackCount = tvTrackCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Attaching, when asked for, is done by addView, so the
    // value passed to bind is the card root and not the parent.
    View root = inflater.inflate(R.layout.item_profile_favorites, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check overwrites id before looking up, so after a break id names the first absent view.
    // For example, if places and tours exist but tracks is missing, the loop never reaches the
    // three count views, and the message names tracks.
    missingId: {
      id = R.id.places;
      LinearLayout places = ViewBindings.findChildViewById(rootView, id);
      if (places == null) {
        break missingId;
      }

      id = R.id.tours;
      LinearLayout tours = ViewBindings.findChildViewById(rootView, id);
      if (tours == null) {
        break missingId;
      }

      id = R.id.tracks;
      LinearLayout tracks = ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      id = R.id.tvPlaceCount;
      TextView tvPlaceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceCount == null) {
        break missingId;
      }

      id = R.id.tvTourCount;
      TextView tvTourCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTourCount == null) {
        break missingId;
      }

      id = R.id.tvTrackCount;
      TextView tvTrackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackCount == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException if the bound tree has a
      // different root type.
      return new ItemProfileFavoritesBinding((MaterialCardView) rootView, places, tours, tracks,
          tvPlaceCount, tvTourCount, tvTrackCount);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
