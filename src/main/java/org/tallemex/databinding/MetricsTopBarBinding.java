/*
 * Inflates metrics_top_bar and keeps typed references to its LinearLayout root, one plain View
 * placeholder and six TextViews. Both inflate overloads call bind, which looks up the seven ids in
 * declaration order. It either builds the binding or throws a NullPointerException naming the
 * first id it could not find. The public fields are final, so callers can change what the views
 * show but cannot swap in other views.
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

public final class MetricsTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView topBarDistance;

  @NonNull
  public final TextView topBarSpeed;

  @NonNull
  public final TextView topBarTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvVelocity;

  private MetricsTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarPlaceholder, @NonNull TextView topBarDistance,
      @NonNull TextView topBarSpeed, @NonNull TextView topBarTime, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvVelocity) {
    this.rootView = rootView;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.topBarDistance = topBarDistance;
    this.topBarSpeed = topBarSpeed;
    this.topBarTime = topBarTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvVelocity = tvVelocity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetricsTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetricsTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, which is the view bind
    // needs; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.metrics_top_bar, parent, false);
    // parent has to be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetricsTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the throw, leaving id set to the id that failed.
    missingId: {
      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.topBarDistance;
      TextView topBarDistance = ViewBindings.findChildViewById(rootView, id);
      if (topBarDistance == null) {
        break missingId;
      }

      id = R.id.topBarSpeed;
      TextView topBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (topBarSpeed == null) {
        break missingId;
      }

      id = R.id.topBarTime;
      TextView topBarTime = ViewBindings.findChildViewById(rootView, id);
      if (topBarTime == null) {
        break missingId;
      }

      // From here the ids use underscores while the fields stay camel case, so tvDistance maps to
      // R.id.tv_distance; renaming either side must keep this pairing.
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

      id = R.id.tv_velocity;
      TextView tvVelocity = ViewBindings.findChildViewById(rootView, id);
      if (tvVelocity == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned non-null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new MetricsTopBarBinding((LinearLayout) rootView, statusBarPlaceholder,
          topBarDistance, topBarSpeed, topBarTime, tvDistance, tvDuration, tvVelocity);
    }
    // Converts the failing numeric id into its resource name, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
