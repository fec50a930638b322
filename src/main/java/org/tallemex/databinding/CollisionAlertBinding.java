/*
 * Binds the collision_alert layout: a RelativeLayout root with three required children,
 * background, columnEnd and columnStart. Both inflate overloads build the tree and call bind,
 * which looks up each child and fails with a NullPointerException naming the first absent ID.
 * After that, the holder only returns the references it stored.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class CollisionAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, as are columnEnd and columnStart. Any view class may carry these IDs
   * without a cast failure, and callers wanting a specific type must cast it themselves.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View columnEnd;

  @NonNull
  public final View columnStart;

  private CollisionAlertBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull View columnEnd, @NonNull View columnStart) {
    this.rootView = rootView;
    this.background = background;
    this.columnEnd = columnEnd;
    this.columnStart = columnStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollisionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollisionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done separately through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.collision_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollisionAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order background, columnEnd, columnStart. The first one that returns null
    // leaves its ID in id and jumps to the throw, so only that view is named.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.columnEnd;
      View columnEnd = ViewBindings.findChildViewById(rootView, id);
      if (columnEnd == null) {
        break missingId;
      }

      id = R.id.columnStart;
      View columnStart = ViewBindings.findChildViewById(rootView, id);
      if (columnStart == null) {
        break missingId;
      }

      // Runs only when all three children were found. The root is cast to RelativeLayout here and
      // throws ClassCastException if it is any other class.
      return new CollisionAlertBinding((RelativeLayout) rootView, background, columnEnd,
          columnStart);
    }
    // getResourceName gives the ID's package:type/entry name for the message and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
