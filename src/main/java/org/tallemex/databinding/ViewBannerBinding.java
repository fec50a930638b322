/*
 * Binds view_banner: a RelativeLayout root with a button, a description text and an icon, plus the
 * root exposed again as layout. inflate builds the tree and calls bind. bind looks up the three
 * children in order, then reuses the root for layout, so layout and the private root are the same
 * object.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout layout;

  private ViewBannerBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.icon = icon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the banner is created detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of through the inflater, so the value passed on to bind is
    // the banner's root rather than the parent.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Only the three child lookups can break out. For example, a missing icon leaves id at
    // R.id.icon after button and description were found.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the cause of a missing-view
      // error.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ViewBannerBinding((RelativeLayout) rootView, button, description, icon, layout);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
