/*
 * Inflates a floating action button layout with a badge and a notification card holding text, and
 * binds all of them plus the root. Inflation attaches the view only when asked. bind then resolves
 * badgeIV, cvNotification, fab and tvNotification by id in that order, treating the root as
 * layout. The first lookup that returns null ends the block and raises a NullPointerException
 * naming that id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.tallemex.R;

public final class ViewProFabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeIV;

  @NonNull
  public final CardView cvNotification;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvNotification;

  private ViewProFabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeIV,
      @NonNull CardView cvNotification, @NonNull FloatingActionButton fab,
      @NonNull RelativeLayout layout, @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.badgeIV = badgeIV;
    this.cvNotification = cvNotification;
    this.fab = fab;
    this.layout = layout;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind expects to receive.
    View root = inflater.inflate(R.layout.view_pro_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProFabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.badgeIV;
      ImageView badgeIV = ViewBindings.findChildViewById(rootView, id);
      if (badgeIV == null) {
        break missingId;
      }

      id = R.id.cvNotification;
      CardView cvNotification = ViewBindings.findChildViewById(rootView, id);
      if (cvNotification == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root is taken as layout between lookups. This step can fail only with
      // ClassCastException and leaves id unchanged.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvNotification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      return new ViewProFabBinding((RelativeLayout) rootView, badgeIV, cvNotification, fab, layout,
          tvNotification);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry. For example,
    // if every view but tvNotification is found, id is R.id.tvNotification and the message ends in
    // id/tvNotification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
