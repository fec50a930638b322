/*
 * Binds the chip_timefilter layout, which consists of one Chip root with no named children. Both
 * inflate overloads build it and call bind; bind checks it for null, casts it, and stores it for
 * getRoot.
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

public final class ChipTimefilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipTimefilterBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipTimefilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTimefilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the Chip itself. A null parent
    // combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.chip_timefilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipTimefilterBinding bind(@NonNull View rootView) {
    // Turns a null argument into an immediate NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Chip or a subclass of it; otherwise the cast throws ClassCastException.
    return new ChipTimefilterBinding((Chip) rootView);
  }
}
