/*
 * Binds a layout made of one ProChip root and nothing else. bind rejects null, casts the view, and
 * wraps it; both inflate overloads pass their freshly inflated root to bind.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.tallemex.R;
import org.tallemex.view.pro.ProChip;

public final class ChipEditTagBinding implements ViewBinding {
  @NonNull
  private final ProChip rootView;

  private ChipEditTagBinding(@NonNull ProChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the ProChip itself; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.chip_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipEditTagBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, not later inside the constructor or
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ProChip. A plain Chip or any other view throws ClassCastException at this
    // cast.
    return new ChipEditTagBinding((ProChip) rootView);
  }
}
