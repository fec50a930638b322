/*
 * Holds typed references into the saved_co2_view layout: two text views, a progress bar, and the
 * root LinearLayout exposed a second time as llCarbonGoals. inflate builds the tree and calls
 * bind. bind checks the three child ids in order and throws with the name of the first missing
 * one. The private root and llCarbonGoals always refer to the same object.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class SavedCo2ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCarbonGoals;

  @NonNull
  public final TextView savedCo2Infos;

  @NonNull
  public final ProgressBar savedCo2Progressbar;

  @NonNull
  public final TextView savedCo2Value;

  private SavedCo2ViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCarbonGoals, @NonNull TextView savedCo2Infos,
      @NonNull ProgressBar savedCo2Progressbar, @NonNull TextView savedCo2Value) {
    this.rootView = rootView;
    this.llCarbonGoals = llCarbonGoals;
    this.savedCo2Infos = savedCo2Infos;
    this.savedCo2Progressbar = savedCo2Progressbar;
    this.savedCo2Value = savedCo2Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCo2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCo2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the explicit addView below is the one place
    // where the root joins the parent.
    View root = inflater.inflate(R.layout.saved_co2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCo2ViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // No lookup is needed because the root itself fills this role, so it is cast directly and
      // can never be reported missing. A root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout llCarbonGoals = (LinearLayout) rootView;

      // id is first assigned here, so every break below leaves a defined id for the message.
      id = R.id.saved_co2_infos;
      TextView savedCo2Infos = ViewBindings.findChildViewById(rootView, id);
      if (savedCo2Infos == null) {
        break missingId;
      }

      id = R.id.saved_co2_progressbar;
      ProgressBar savedCo2Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (savedCo2Progressbar == null) {
        break missingId;
      }

      id = R.id.saved_co2_value;
      TextView savedCo2Value = ViewBindings.findChildViewById(rootView, id);
      if (savedCo2Value == null) {
        break missingId;
      }

      return new SavedCo2ViewBinding((LinearLayout) rootView, llCarbonGoals, savedCo2Infos,
          savedCo2Progressbar, savedCo2Value);
    }
    // Reached only through a break, and id then holds the child that was just looked up without
    // success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
