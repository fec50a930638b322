/*
 * Inflates premium_bottom_sheet and holds its LinearLayout root, ten views found by id, and
 * premiumBottomSheet. premiumBottomSheet is not looked up at all: it is the root cast to
 * LinearLayout, so it is the same object getRoot returns and can never cause a missing-view
 * exception. bind checks the other ten ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class PremiumBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goPremiumBtn;

  @NonNull
  public final TextView legal;

  @NonNull
  public final MaterialCardView monthlyCardView;

  /**
   * This refers to the same object as rootView, so there are two names for the root view.
   */
  @NonNull
  public final LinearLayout premiumBottomSheet;

  @NonNull
  public final TextView priceMonthly;

  @NonNull
  public final TextView priceYearly;

  @NonNull
  public final TextView tvMonthlyPriceOfYearlyProduct;

  @NonNull
  public final TextView tvSavings;

  @NonNull
  public final TextView tvYearlyPeriod;

  @NonNull
  public final MaterialCardView yearlyCardView;

  @NonNull
  public final ImageView yearlyOfferIndicator;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private PremiumBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton goPremiumBtn, @NonNull TextView legal,
      @NonNull MaterialCardView monthlyCardView, @NonNull LinearLayout premiumBottomSheet,
      @NonNull TextView priceMonthly, @NonNull TextView priceYearly,
      @NonNull TextView tvMonthlyPriceOfYearlyProduct, @NonNull TextView tvSavings,
      @NonNull TextView tvYearlyPeriod, @NonNull MaterialCardView yearlyCardView,
      @NonNull ImageView yearlyOfferIndicator) {
    this.rootView = rootView;
    this.goPremiumBtn = goPremiumBtn;
    this.legal = legal;
    this.monthlyCardView = monthlyCardView;
    this.premiumBottomSheet = premiumBottomSheet;
    this.priceMonthly = priceMonthly;
    this.priceYearly = priceYearly;
    this.tvMonthlyPriceOfYearlyProduct = tvMonthlyPriceOfYearlyProduct;
    this.tvSavings = tvSavings;
    this.tvYearlyPeriod = tvYearlyPeriod;
    this.yearlyCardView = yearlyCardView;
    this.yearlyOfferIndicator = yearlyOfferIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, so bind's cast and lookups
    // target it and not parent.
    View root = inflater.inflate(R.layout.premium_bottom_sheet, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block for the throw, with id then naming the lookup that failed.
    missingId: {
      id = R.id.goPremiumBtn;
      MaterialButton goPremiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumBtn == null) {
        break missingId;
      }

      id = R.id.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.monthlyCardView;
      MaterialCardView monthlyCardView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCardView == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after goPremiumBtn, legal and monthlyCardView were found but
      // before priceMonthly is checked.
      LinearLayout premiumBottomSheet = (LinearLayout) rootView;

      id = R.id.priceMonthly;
      TextView priceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (priceMonthly == null) {
        break missingId;
      }

      id = R.id.priceYearly;
      TextView priceYearly = ViewBindings.findChildViewById(rootView, id);
      if (priceYearly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPriceOfYearlyProduct;
      TextView tvMonthlyPriceOfYearlyProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPriceOfYearlyProduct == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.tvYearlyPeriod;
      TextView tvYearlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPeriod == null) {
        break missingId;
      }

      id = R.id.yearlyCardView;
      MaterialCardView yearlyCardView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCardView == null) {
        break missingId;
      }

      id = R.id.yearlyOfferIndicator;
      ImageView yearlyOfferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOfferIndicator == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail at this point.
      return new PremiumBottomSheetBinding((LinearLayout) rootView, goPremiumBtn, legal,
          monthlyCardView, premiumBottomSheet, priceMonthly, priceYearly,
          tvMonthlyPriceOfYearlyProduct, tvSavings, tvYearlyPeriod, yearlyCardView,
          yearlyOfferIndicator);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
