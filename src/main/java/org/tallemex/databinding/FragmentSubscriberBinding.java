/*
 * Holds typed references to the views of the subscriber fragment layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads inflate R.layout.fragment_subscriber and pass the
 * resulting root to bind; callers that already have an inflated view call bind directly. bind
 * looks up each of the seven required children by ID and either builds the immutable binding or
 * throws, so every public field is non-null once an instance exists.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentSubscriberBinding implements ViewBinding {
  /**
   * Private because callers reach the root only through getRoot, which ViewBinding requires; its
   * static type comes from the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView featuresRV;

  @NonNull
  public final NestedScrollView featuresScrollView;

  @NonNull
  public final ImageView headerIV;

  @NonNull
  public final CardView indicatorExpiration;

  @NonNull
  public final ImageView shopBackBtn;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvPremiumHeader;

  /**
   * Private so that instances are created only by bind, after every lookup has succeeded; the
   * arguments are stored without further checks.
   */
  private FragmentSubscriberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView featuresRV, @NonNull NestedScrollView featuresScrollView,
      @NonNull ImageView headerIV, @NonNull CardView indicatorExpiration,
      @NonNull ImageView shopBackBtn, @NonNull TextView tvExpiration,
      @NonNull TextView tvPremiumHeader) {
    this.rootView = rootView;
    this.featuresRV = featuresRV;
    this.featuresScrollView = featuresScrollView;
    this.headerIV = headerIV;
    this.indicatorExpiration = indicatorExpiration;
    this.shopBackBtn = shopBackBtn;
    this.tvExpiration = tvExpiration;
    this.tvPremiumHeader = tvPremiumHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means any layout_ attributes on the layout's root element are not applied,
    // because there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params,
    // while the call still returns the layout root rather than parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_subscriber, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw; id still holds the ID of the view that was missing.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one in this
      // order is reported.
      id = R.id.featuresRV;
      RecyclerView featuresRV = ViewBindings.findChildViewById(rootView, id);
      if (featuresRV == null) {
        break missingId;
      }

      id = R.id.featuresScrollView;
      NestedScrollView featuresScrollView = ViewBindings.findChildViewById(rootView, id);
      if (featuresScrollView == null) {
        break missingId;
      }

      id = R.id.headerIV;
      ImageView headerIV = ViewBindings.findChildViewById(rootView, id);
      if (headerIV == null) {
        break missingId;
      }

      id = R.id.indicatorExpiration;
      CardView indicatorExpiration = ViewBindings.findChildViewById(rootView, id);
      if (indicatorExpiration == null) {
        break missingId;
      }

      id = R.id.shopBackBtn;
      ImageView shopBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBackBtn == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tvPremiumHeader;
      TextView tvPremiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException, after all the lookups have passed.
      return new FragmentSubscriberBinding((CoordinatorLayout) rootView, featuresRV,
          featuresScrollView, headerIV, indicatorExpiration, shopBackBtn, tvExpiration,
          tvPremiumHeader);
    }
    // Reached only through a break. For example, if featuresRV and featuresScrollView are found
    // but headerIV is not, id equals R.id.headerIV, and getResourceName yields its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
