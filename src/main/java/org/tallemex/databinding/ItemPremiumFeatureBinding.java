package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemPremiumFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureDescriptionTV;

  @NonNull
  public final ImageView featureIV;

  @NonNull
  public final TextView featureNameTV;

  private ItemPremiumFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featureDescriptionTV, @NonNull ImageView featureIV,
      @NonNull TextView featureNameTV) {
    this.rootView = rootView;
    this.featureDescriptionTV = featureDescriptionTV;
    this.featureIV = featureIV;
    this.featureNameTV = featureNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.featureDescriptionTV;
      TextView featureDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (featureDescriptionTV == null) {
        break missingId;
      }

      id = R.id.featureIV;
      ImageView featureIV = ViewBindings.findChildViewById(rootView, id);
      if (featureIV == null) {
        break missingId;
      }

      id = R.id.featureNameTV;
      TextView featureNameTV = ViewBindings.findChildViewById(rootView, id);
      if (featureNameTV == null) {
        break missingId;
      }

      return new ItemPremiumFeatureBinding((LinearLayout) rootView, featureDescriptionTV, featureIV,
          featureNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
