package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.tallemex.R;

public final class ActivitySubscriptionWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootActivitySubscriptionWelcome;

  @NonNull
  public final MaterialButton subscriptionWelcomeTitleBTN;

  private ActivitySubscriptionWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootActivitySubscriptionWelcome,
      @NonNull MaterialButton subscriptionWelcomeTitleBTN) {
    this.rootView = rootView;
    this.rootActivitySubscriptionWelcome = rootActivitySubscriptionWelcome;
    this.subscriptionWelcomeTitleBTN = subscriptionWelcomeTitleBTN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout rootActivitySubscriptionWelcome = (LinearLayout) rootView;

      id = R.id.subscriptionWelcomeTitleBTN;
      MaterialButton subscriptionWelcomeTitleBTN = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWelcomeTitleBTN == null) {
        break missingId;
      }

      return new ActivitySubscriptionWelcomeBinding((LinearLayout) rootView,
          rootActivitySubscriptionWelcome, subscriptionWelcomeTitleBTN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
