/*
 * Keeps direct references to the RelativeLayout root, seven child views and one nested binding of
 * the fragment_purchase_standard layout. inflate builds the tree and passes it to bind, and bind
 * can also wrap an existing tree. bind looks up each child by id in a fixed order and delegates
 * the productCard subtree to PremiumBottomSheetBinding.bind. It creates the instance only when
 * every lookup succeeds; otherwise it throws with the first missing id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentPurchaseStandardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView featuresRV;

  @NonNull
  public final NestedScrollView featuresScrollView;

  @NonNull
  public final ImageView headerIV;

  @NonNull
  public final CardView indicatorNew;

  /**
   * A nested binding over the productCard subtree rather than a view; its inner views are reached
   * through PremiumBottomSheetBinding's own fields.
   */
  @NonNull
  public final PremiumBottomSheetBinding productCard;

  @NonNull
  public final ImageView shopBackBtn;

  @NonNull
  public final TextView tvPremiumHeader;

  @NonNull
  public final TextView tvPremiumSubtitle;

  /**
   * Private, so bind is the only source of instances, and it gets here only after every lookup has
   * returned a view.
   */
  private FragmentPurchaseStandardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView featuresRV, @NonNull NestedScrollView featuresScrollView,
      @NonNull ImageView headerIV, @NonNull CardView indicatorNew,
      @NonNull PremiumBottomSheetBinding productCard, @NonNull ImageView shopBackBtn,
      @NonNull TextView tvPremiumHeader, @NonNull TextView tvPremiumSubtitle) {
    this.rootView = rootView;
    this.featuresRV = featuresRV;
    this.featuresScrollView = featuresScrollView;
    this.headerIV = headerIV;
    this.indicatorNew = indicatorNew;
    this.productCard = productCard;
    this.shopBackBtn = shopBackBtn;
    this.tvPremiumHeader = tvPremiumHeader;
    this.tvPremiumSubtitle = tvPremiumSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_purchase_standard, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseStandardBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // A failed lookup breaks out with id still set to the id just tried, and the throw below
    // reports it. The block ends in a return, so leaving it any other way means a lookup failed.
    missingId: {
      id = R.id.featuresRV;
      // findChildViewById searches beneath rootView's children and casts the result, so a view of
      // the wrong type under this id throws ClassCastException.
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

      id = R.id.indicatorNew;
      CardView indicatorNew = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNew == null) {
        break missingId;
      }

      id = R.id.productCard;
      View productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }
      // Runs before the last three lookups, so whatever this call does on a mismatched subtree
      // happens before shopBackBtn is checked.
      PremiumBottomSheetBinding productCardBinding = PremiumBottomSheetBinding.bind(productCard);

      id = R.id.shopBackBtn;
      ImageView shopBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBackBtn == null) {
        break missingId;
      }

      id = R.id.tvPremiumHeader;
      TextView tvPremiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumHeader == null) {
        break missingId;
      }

      id = R.id.tvPremiumSubtitle;
      TextView tvPremiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumSubtitle == null) {
        break missingId;
      }

      return new FragmentPurchaseStandardBinding((RelativeLayout) rootView, featuresRV,
          featuresScrollView, headerIV, indicatorNew, productCardBinding, shopBackBtn,
          tvPremiumHeader, tvPremiumSubtitle);
    }
    // Example: with only tvPremiumSubtitle absent, the other seven lookups pass, and the message
    // ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
