/*
 * Binds the fragment_area_selector layout's download MaterialButton and TextView to typed fields
 * under a FrameLayout root. inflate creates the tree and calls bind, which requires both children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.tallemex.R;

public final class FragmentAreaSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final TextView estimatedSizeTV;

  /**
   * Private, so that only bind creates instances, with both views already found.
   */
  private FragmentAreaSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton downloadBtn, @NonNull TextView estimatedSizeTV) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.estimatedSizeTV = estimatedSizeTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_area_selector, parent, false);
    // Adding by hand here needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaSelectorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks here and falls through to the throw. downloadBtn is checked before
    // estimatedSizeTV, so when both are missing the message names downloadBtn.
    missingId: {
      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.estimatedSizeTV;
      TextView estimatedSizeTV = ViewBindings.findChildViewById(rootView, id);
      if (estimatedSizeTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentAreaSelectorBinding((FrameLayout) rootView, downloadBtn, estimatedSizeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
