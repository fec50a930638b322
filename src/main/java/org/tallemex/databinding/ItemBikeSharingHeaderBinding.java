/*
 * Binds an item_bike_sharing_header layout, whose only view is an AppCompatTextView root, so bind
 * performs no child lookups and cannot report a missing view; it just checks for null and casts.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.tallemex.R;

public final class ItemBikeSharingHeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBikeSharingHeaderBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBikeSharingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBikeSharingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bike_sharing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBikeSharingHeaderBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView, because the parameter
    // annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title and the root are the same view, so tvTitle and rootView end up holding one object.
    // A root of any other type fails with ClassCastException.
    AppCompatTextView tvTitle = (AppCompatTextView) rootView;

    return new ItemBikeSharingHeaderBinding((AppCompatTextView) rootView, tvTitle);
  }
}
