/*
 * Binds the fragment_child_fragment2 layout's LinearLayout root and two included sections, carbon
 * and goals, each exposed as its own nested binding object instead of a plain view. bind finds
 * each section's view by id and hands it to that section's bind method. If either id is absent,
 * bind stops with a NullPointerException naming it.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentChildFragment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a SavedCo2ViewBinding built from the view with R.id.carbon; goals holds a
   * DailyGoalsViewBinding built the same way.
   */
  @NonNull
  public final SavedCo2ViewBinding carbon;

  @NonNull
  public final DailyGoalsViewBinding goals;

  private FragmentChildFragment2Binding(@NonNull LinearLayout rootView,
      @NonNull SavedCo2ViewBinding carbon, @NonNull DailyGoalsViewBinding goals) {
    this.rootView = rootView;
    this.carbon = carbon;
    this.goals = goals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_child_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildFragment2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The carbon view is found and bound before goals is looked up, so a failure inside
    // SavedCo2ViewBinding.bind surfaces before goals is checked at all; a null lookup breaks out
    // of the block to the throw below.
    missingId: {
      id = R.id.carbon;
      View carbon = ViewBindings.findChildViewById(rootView, id);
      if (carbon == null) {
        break missingId;
      }
      // The section root is passed on as a plain View; SavedCo2ViewBinding.bind resolves its inner
      // views.
      SavedCo2ViewBinding binding_carbon = SavedCo2ViewBinding.bind(carbon);

      id = R.id.goals;
      View goals = ViewBindings.findChildViewById(rootView, id);
      if (goals == null) {
        break missingId;
      }
      DailyGoalsViewBinding binding_goals = DailyGoalsViewBinding.bind(goals);

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentChildFragment2Binding((LinearLayout) rootView, binding_carbon,
          binding_goals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
