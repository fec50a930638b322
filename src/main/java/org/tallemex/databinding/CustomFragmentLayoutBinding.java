/*
 * Wraps a layout with a CoordinatorLayout root and a single TextView, nameTV, found by id. The
 * inflate overloads inflate the layout and call bind, which performs the one lookup and builds the
 * binding only when it succeeds.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class CustomFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView nameTV;

  private CustomFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; if attachToParent is true, the
    // root is added afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // name_tV is the only id looked up, so a missing-view exception from this method always
      // names it.
      id = R.id.name_tV;
      // A view with this id that is not a TextView throws ClassCastException here instead of the
      // missing-id exception.
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once name_tV has been found.
      return new CustomFragmentLayoutBinding((CoordinatorLayout) rootView, nameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
