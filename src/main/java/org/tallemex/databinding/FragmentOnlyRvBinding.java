/*
 * Wraps a layout whose root is itself a RecyclerView, so bind does no child lookup, and the single
 * public field is the root view.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.tallemex.R;

public final class FragmentOnlyRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLayouts;

  private FragmentOnlyRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvLayouts) {
    this.rootView = rootView;
    this.rvLayouts = rvLayouts;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlyRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlyRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_only_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlyRvBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at runtime, so this test gives a
    // NullPointerException that names the argument when null is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so rvLayouts and getRoot() return the same RecyclerView object.
    // A root of another type makes this cast throw ClassCastException.
    RecyclerView rvLayouts = (RecyclerView) rootView;

    return new FragmentOnlyRvBinding((RecyclerView) rootView, rvLayouts);
  }
}
