/*
 * Gives typed access to the six required views of the fragment_freemium_area layout, whose root is
 * a NestedScrollView. The inflate overloads build the hierarchy and pass its root to bind, which
 * can also be called directly on an existing root. bind finds bottomSheetPeek, locDescription,
 * locImage, locName, placeInformation and tvDistance in that order. It stops at the first one that
 * is missing and throws with that id's resource name, and otherwise wraps all six in a new
 * binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentFreemiumAreaBinding implements ViewBinding {
  /**
   * Exposed through getRoot as NestedScrollView, the type bind casts the incoming root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout bottomSheetPeek;

  @NonNull
  public final TextView locDescription;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final TextView locName;

  @NonNull
  public final RelativeLayout placeInformation;

  @NonNull
  public final TextView tvDistance;

  private FragmentFreemiumAreaBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bottomSheetPeek, @NonNull TextView locDescription,
      @NonNull ImageView locImage, @NonNull TextView locName,
      @NonNull RelativeLayout placeInformation, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.bottomSheetPeek = bottomSheetPeek;
    this.locDescription = locDescription;
    this.locImage = locImage;
    this.locName = locName;
    this.placeInformation = placeInformation;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreemiumAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent, so the returned root is
    // detached and lacks parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreemiumAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attaching is done separately below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_freemium_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreemiumAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id pointing at the failed one. For
    // example, if only placeInformation is missing, the four lookups before it succeed, id becomes
    // R.id.placeInformation, and tvDistance is never searched.
    missingId: {
      id = R.id.bottomSheetPeek;
      RelativeLayout bottomSheetPeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPeek == null) {
        break missingId;
      }

      id = R.id.locDescription;
      TextView locDescription = ViewBindings.findChildViewById(rootView, id);
      if (locDescription == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      id = R.id.locName;
      TextView locName = ViewBindings.findChildViewById(rootView, id);
      if (locName == null) {
        break missingId;
      }

      id = R.id.placeInformation;
      RelativeLayout placeInformation = ViewBindings.findChildViewById(rootView, id);
      if (placeInformation == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new FragmentFreemiumAreaBinding((NestedScrollView) rootView, bottomSheetPeek,
          locDescription, locImage, locName, placeInformation, tvDistance);
    }
    // The failure is reported as a NullPointerException carrying the missing view's resource name,
    // not as a null field on the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
