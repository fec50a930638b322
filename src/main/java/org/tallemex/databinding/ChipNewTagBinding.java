/*
 * Binds the chip_new_tag layout, whose only view is a ProChip root. bind checks the argument for
 * null, casts it, and wraps it, and getRoot hands the same ProChip back.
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

public final class ChipNewTagBinding implements ViewBinding {
  @NonNull
  private final ProChip rootView;

  private ChipNewTagBinding(@NonNull ProChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProChip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipNewTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipNewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams at inflation; it receives the view through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chip_new_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipNewTagBinding bind(@NonNull View rootView) {
    // Guards the cast below: a null rootView throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ProChip or its subclass throws ClassCastException.
    return new ChipNewTagBinding((ProChip) rootView);
  }
}
