/*
 * Inflates the item_custom_route_carousel layout, or wraps an existing root, and holds its
 * CardView root with a circular progress indicator, a route preview image and three text views.
 * The inflate overloads delegate to bind, which finds the five children in declaration order and
 * calls the private constructor only after all are present. Fields are final and the binding holds
 * no other state.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.tallemex.R;

public final class ItemCustomRouteCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularProgressIndicator cpImageLoadingIndicator;

  /**
   * Typed as AppCompatImageView, so a plain ImageView under this ID would fail the typed lookup
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivRoutePreview;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemCustomRouteCarouselBinding(@NonNull CardView rootView,
      @NonNull CircularProgressIndicator cpImageLoadingIndicator,
      @NonNull AppCompatImageView ivRoutePreview, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cpImageLoadingIndicator = cpImageLoadingIndicator;
    this.ivRoutePreview = ivRoutePreview;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomRouteCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRouteCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create suitable LayoutParams without
    // attaching the root. addView below attaches it on request.
    View root = inflater.inflate(R.layout.item_custom_route_carousel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomRouteCarouselBinding bind(@NonNull View rootView) {
    // The first child that cannot be found ends the lookup and is reported by its ID.
    int id;
    missingId: {
      // The progress indicator is looked up first, so if it is missing the error names it even
      // when later children are also absent.
      id = R.id.cp_image_loading_indicator;
      CircularProgressIndicator cpImageLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cpImageLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.iv_route_preview;
      AppCompatImageView ivRoutePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivRoutePreview == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root has to be a CardView for this cast to succeed.
      return new ItemCustomRouteCarouselBinding((CardView) rootView, cpImageLoadingIndicator,
          ivRoutePreview, tvDistance, tvDuration, tvTitle);
    }
    // For example, if the indicator and preview resolve but tv_distance does not, id still holds
    // R.id.tv_distance, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
