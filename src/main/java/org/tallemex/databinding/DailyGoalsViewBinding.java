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

public final class DailyGoalsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyGoalInfos;

  @NonNull
  public final ProgressBar dailyGoalProgressbar;

  @NonNull
  public final TextView dailyGoalValue;

  @NonNull
  public final LinearLayout llDailyGoals;

  private DailyGoalsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyGoalInfos,
      @NonNull ProgressBar dailyGoalProgressbar, @NonNull TextView dailyGoalValue,
      @NonNull LinearLayout llDailyGoals) {
    this.rootView = rootView;
    this.dailyGoalInfos = dailyGoalInfos;
    this.dailyGoalProgressbar = dailyGoalProgressbar;
    this.dailyGoalValue = dailyGoalValue;
    this.llDailyGoals = llDailyGoals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyGoalsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_goals_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGoalsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.daily_goal_infos;
      TextView dailyGoalInfos = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalInfos == null) {
        break missingId;
      }

      id = R.id.daily_goal_progressbar;
      ProgressBar dailyGoalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalProgressbar == null) {
        break missingId;
      }

      id = R.id.daily_goal_value;
      TextView dailyGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoalValue == null) {
        break missingId;
      }

      LinearLayout llDailyGoals = (LinearLayout) rootView;

      return new DailyGoalsViewBinding((LinearLayout) rootView, dailyGoalInfos,
          dailyGoalProgressbar, dailyGoalValue, llDailyGoals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
