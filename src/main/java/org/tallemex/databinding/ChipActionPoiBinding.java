/*
 * Binds a layout whose root is a single Chip with no child views to look up, so bind only checks
 * for null and casts. Both inflate overloads end in bind, and getRoot returns that Chip.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import org.tallemex.R;

public final class ChipActionPoiBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipActionPoiBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipActionPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipActionPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends LayoutParams; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_action_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipActionPoiBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime. This check turns one into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip or a subclass of it throws ClassCastException.
    return new ChipActionPoiBinding((Chip) rootView);
  }
}
