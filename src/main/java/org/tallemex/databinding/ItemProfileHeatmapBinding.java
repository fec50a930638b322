/*
 * Maps the item_profile_heatmap layout onto nine typed fields under a card root. The fields are
 * four summary texts (average speed, distance, duration, track count), an upload button, a preview
 * image, and three LinearLayouts named for no-internet, track-summary and track-upload states. The
 * only path to an instance is inflate followed by bind, or bind alone on an existing tree. bind
 * walks the children in a fixed order and stops at the first missing id. Because the fields are
 * final and set once, callers switch between the three layouts by changing these same view
 * objects, not by binding again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemProfileHeatmapBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView avgSpeedTV;

  @NonNull
  public final TextView distanceTV;

  @NonNull
  public final TextView durationTV;

  @NonNull
  public final MaterialButton enableTrackUploadBtn;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final TextView numberOfTracksTV;

  @NonNull
  public final LinearLayout trackSummaryLayout;

  @NonNull
  public final LinearLayout trackUploadLayout;

  /**
   * Private, and called only after bind has found all nine children, so every field is non-null
   * for the binding's whole life.
   */
  private ItemProfileHeatmapBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView avgSpeedTV, @NonNull TextView distanceTV, @NonNull TextView durationTV,
      @NonNull MaterialButton enableTrackUploadBtn, @NonNull ImageView ivPreview,
      @NonNull LinearLayout noInternetLayout, @NonNull TextView numberOfTracksTV,
      @NonNull LinearLayout trackSummaryLayout, @NonNull LinearLayout trackUploadLayout) {
    this.rootView = rootView;
    this.avgSpeedTV = avgSpeedTV;
    this.distanceTV = distanceTV;
    this.durationTV = durationTV;
    this.enableTrackUploadBtn = enableTrackUploadBtn;
    this.ivPreview = ivPreview;
    this.noInternetLayout = noInternetLayout;
    this.numberOfTracksTV = numberOfTracksTV;
    this.trackSummaryLayout = trackSummaryLayout;
    this.trackUploadLayout = trackUploadLayout;
  }

  /**
   * Returns the card given to the constructor. It is the same object for every call.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHeatmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileHeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params but never lets the inflater attach, because an attaching
    // inflate returns the parent and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_profile_heatmap, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHeatmapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first gap in the
    // listed order. For example, if the three text views and the button exist but ivPreview does
    // not, lookups stop there, and noInternetLayout and the later views are never checked.
    missingId: {
      id = R.id.avgSpeedTV;
      TextView avgSpeedTV = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedTV == null) {
        break missingId;
      }

      id = R.id.distanceTV;
      TextView distanceTV = ViewBindings.findChildViewById(rootView, id);
      if (distanceTV == null) {
        break missingId;
      }

      id = R.id.durationTV;
      TextView durationTV = ViewBindings.findChildViewById(rootView, id);
      if (durationTV == null) {
        break missingId;
      }

      id = R.id.enableTrackUploadBtn;
      MaterialButton enableTrackUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableTrackUploadBtn == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.numberOfTracksTV;
      TextView numberOfTracksTV = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTracksTV == null) {
        break missingId;
      }

      id = R.id.trackSummaryLayout;
      LinearLayout trackSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackSummaryLayout == null) {
        break missingId;
      }

      id = R.id.trackUploadLayout;
      LinearLayout trackUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackUploadLayout == null) {
        break missingId;
      }

      // The root cast needs a MaterialCardView, and any other root type throws ClassCastException
      // here.
      return new ItemProfileHeatmapBinding((MaterialCardView) rootView, avgSpeedTV, distanceTV,
          durationTV, enableTrackUploadBtn, ivPreview, noInternetLayout, numberOfTracksTV,
          trackSummaryLayout, trackUploadLayout);
    }
    // Converts the numeric id into its resource name for the message. The exception type is
    // NullPointerException even though nothing is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
