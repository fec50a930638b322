/*
 * Binds the activity_hall_of_fame layout, a LinearLayout root holding a toolbar and a FrameLayout
 * container. inflate builds and binds in one call, while bind alone works on a tree that was
 * inflated elsewhere. Both routes throw NullPointerException naming the first absent child rather
 * than return a partial binding.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ActivityHallOfFameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityHallOfFameBinding(@NonNull LinearLayout rootView, @NonNull Toolbar customToolbar,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; it is added to parent afterwards only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHallOfFameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      // Looked up by fragmentContainer, unlike the fragment_container id used by the
      // authentication and area-selector layouts, so this layout must use this spelling.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ActivityHallOfFameBinding((LinearLayout) rootView, customToolbar,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
