/*
 * Holds typed references to the views of the fragment_shop layout, whose root is a
 * NestedScrollView. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each child id below the root in a fixed order and breaks out at the first one that is
 * not found. Only when every lookup succeeds does bind call the private constructor, so a returned
 * instance has every field set; otherwise it throws a NullPointerException naming the missing id.
 * The root is held twice, as the private field behind getRoot and as the public svRoot, and both
 * refer to the same view.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;
import org.tallemex.view.InterceptingCardView;

public final class FragmentShopBinding implements ViewBinding {
  /**
   * Backs getRoot. bind stores here the very view it received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, it is assigned once in the constructor. After a successful bind
   * each field holds a found view, so callers need no null checks.
   */
  @NonNull
  public final MaterialCardView cvAlreadyPremium;

  @NonNull
  public final MaterialCardView cvBling;

  @NonNull
  public final MaterialCardView cvCodes;

  @NonNull
  public final MaterialCardView cvFinn;

  @NonNull
  public final MaterialCardView cvInitialFreemium;

  /**
   * Looked up by R.id.cv_new. The field uses the camelCase form, so search the layout for cv_new,
   * not cvNew.
   */
  @NonNull
  public final MaterialCardView cvNew;

  @NonNull
  public final MaterialCardView cvOffer;

  @NonNull
  public final MaterialCardView cvResetFreemium;

  /**
   * Declared with the project's InterceptingCardView type, so the found view must be of that class
   * or a subclass of it. A plain card view at this id fails with ClassCastException in bind rather
   * than with the missing-view message.
   */
  @NonNull
  public final InterceptingCardView cvSubscription;

  /**
   * Typed RecyclerView, so a RecyclerView subclass at this id binds as well, but the field exposes
   * only RecyclerView methods.
   */
  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final MaterialCardView initialFreemiumBadge;

  @NonNull
  public final ImageView ivAlreadyPremium;

  @NonNull
  public final ImageView ivCodesBackground;

  @NonNull
  public final ImageView ivFinnBackground;

  @NonNull
  public final ImageView ivInitialFreemiumBackground;

  @NonNull
  public final ImageView ivOffersBackground;

  @NonNull
  public final ImageView ivOffersImage;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivResetFreemiumBackground;

  @NonNull
  public final LinearLayout llProducts;

  @NonNull
  public final LinearLayout llYearlyContainer;

  @NonNull
  public final TextView offer;

  @NonNull
  public final RecyclerView partnersList;

  @NonNull
  public final TextView priceMonthly;

  @NonNull
  public final TextView priceYearly;

  @NonNull
  public final TextView priceYearlyOffer;

  @NonNull
  public final TextView readMore;

  /**
   * Declared as RelativeLayout, while llProducts and yearlyOffer are LinearLayout. Each declared
   * type must match the class used in the layout, or a superclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlProductYearly;

  @NonNull
  public final RelativeLayout rlProductYearlyOffer;

  /**
   * Not a looked-up child: bind sets it by casting rootView. As a result svRoot and getRoot()
   * return the same object, and a change made through either affects the same view.
   */
  @NonNull
  public final NestedScrollView svRoot;

  @NonNull
  public final TextView tvAlreadyPremiumTitle;

  @NonNull
  public final TextView tvExpiration;

  /**
   * Looked up by R.id.tv_market_section, the snake_case id behind this camelCase field.
   */
  @NonNull
  public final TextView tvMarketSection;

  @NonNull
  public final TextView tvMonthlyPriceOfYearlyOfferProduct;

  @NonNull
  public final TextView tvMonthlyPriceOfYearlyProduct;

  @NonNull
  public final TextView tvOfferMessage;

  @NonNull
  public final TextView tvOfferTitle;

  @NonNull
  public final TextView tvPartnersTitle;

  @NonNull
  public final TextView tvPremiumHeader;

  @NonNull
  public final TextView tvResetFreemiumHint;

  @NonNull
  public final TextView tvSavings;

  /**
   * Last field and last lookup. A new view needs a field, a constructor parameter, an assignment
   * and a lookup in bind, with the arguments in the constructor call kept in parameter order.
   */
  @NonNull
  public final LinearLayout yearlyOffer;

  /**
   * Private, so an instance can only be obtained through bind, either directly or via inflate.
   * Many parameters share a type such as TextView or ImageView, so swapping two of them still
   * compiles but silently binds views to the wrong fields.
   */
  private FragmentShopBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cvAlreadyPremium, @NonNull MaterialCardView cvBling,
      @NonNull MaterialCardView cvCodes, @NonNull MaterialCardView cvFinn,
      @NonNull MaterialCardView cvInitialFreemium, @NonNull MaterialCardView cvNew,
      @NonNull MaterialCardView cvOffer, @NonNull MaterialCardView cvResetFreemium,
      @NonNull InterceptingCardView cvSubscription, @NonNull RecyclerView featureList,
      @NonNull MaterialCardView initialFreemiumBadge, @NonNull ImageView ivAlreadyPremium,
      @NonNull ImageView ivCodesBackground, @NonNull ImageView ivFinnBackground,
      @NonNull ImageView ivInitialFreemiumBackground, @NonNull ImageView ivOffersBackground,
      @NonNull ImageView ivOffersImage, @NonNull ImageView ivPremium,
      @NonNull ImageView ivResetFreemiumBackground, @NonNull LinearLayout llProducts,
      @NonNull LinearLayout llYearlyContainer, @NonNull TextView offer,
      @NonNull RecyclerView partnersList, @NonNull TextView priceMonthly,
      @NonNull TextView priceYearly, @NonNull TextView priceYearlyOffer,
      @NonNull TextView readMore, @NonNull RelativeLayout rlProductYearly,
      @NonNull RelativeLayout rlProductYearlyOffer, @NonNull NestedScrollView svRoot,
      @NonNull TextView tvAlreadyPremiumTitle, @NonNull TextView tvExpiration,
      @NonNull TextView tvMarketSection, @NonNull TextView tvMonthlyPriceOfYearlyOfferProduct,
      @NonNull TextView tvMonthlyPriceOfYearlyProduct, @NonNull TextView tvOfferMessage,
      @NonNull TextView tvOfferTitle, @NonNull TextView tvPartnersTitle,
      @NonNull TextView tvPremiumHeader, @NonNull TextView tvResetFreemiumHint,
      @NonNull TextView tvSavings, @NonNull LinearLayout yearlyOffer) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, not by this
    // constructor.
    this.rootView = rootView;
    this.cvAlreadyPremium = cvAlreadyPremium;
    this.cvBling = cvBling;
    this.cvCodes = cvCodes;
    this.cvFinn = cvFinn;
    this.cvInitialFreemium = cvInitialFreemium;
    this.cvNew = cvNew;
    this.cvOffer = cvOffer;
    this.cvResetFreemium = cvResetFreemium;
    this.cvSubscription = cvSubscription;
    this.featureList = featureList;
    this.initialFreemiumBadge = initialFreemiumBadge;
    this.ivAlreadyPremium = ivAlreadyPremium;
    this.ivCodesBackground = ivCodesBackground;
    this.ivFinnBackground = ivFinnBackground;
    this.ivInitialFreemiumBackground = ivInitialFreemiumBackground;
    this.ivOffersBackground = ivOffersBackground;
    this.ivOffersImage = ivOffersImage;
    this.ivPremium = ivPremium;
    this.ivResetFreemiumBackground = ivResetFreemiumBackground;
    this.llProducts = llProducts;
    this.llYearlyContainer = llYearlyContainer;
    this.offer = offer;
    this.partnersList = partnersList;
    this.priceMonthly = priceMonthly;
    this.priceYearly = priceYearly;
    this.priceYearlyOffer = priceYearlyOffer;
    this.readMore = readMore;
    this.rlProductYearly = rlProductYearly;
    this.rlProductYearlyOffer = rlProductYearlyOffer;
    this.svRoot = svRoot;
    this.tvAlreadyPremiumTitle = tvAlreadyPremiumTitle;
    this.tvExpiration = tvExpiration;
    this.tvMarketSection = tvMarketSection;
    this.tvMonthlyPriceOfYearlyOfferProduct = tvMonthlyPriceOfYearlyOfferProduct;
    this.tvMonthlyPriceOfYearlyProduct = tvMonthlyPriceOfYearlyProduct;
    this.tvOfferMessage = tvOfferMessage;
    this.tvOfferTitle = tvOfferTitle;
    this.tvPartnersTitle = tvPartnersTitle;
    this.tvPremiumHeader = tvPremiumHeader;
    this.tvResetFreemiumHint = tvResetFreemiumHint;
    this.tvSavings = tvSavings;
    this.yearlyOffer = yearlyOffer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows the View return type declared by ViewBinding to NestedScrollView, so callers get the
    // scroll view without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The root therefore carries no layout params from a
    // container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true the root is added by
    // addView, which needs a non-null parent. Either way bind receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public and static, so it can also bind a view inflated elsewhere from this layout, as long as
   * that view is a NestedScrollView and its descendants carry every id below.
   */
  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id always holds the id currently being checked, and the order below decides which id is
    // reported. If cvCodes and tvSavings are both missing, the exception names cvCodes.
    missingId: {
      id = R.id.cvAlreadyPremium;
      MaterialCardView cvAlreadyPremium = ViewBindings.findChildViewById(rootView, id);
      if (cvAlreadyPremium == null) {
        break missingId;
      }

      id = R.id.cvBling;
      MaterialCardView cvBling = ViewBindings.findChildViewById(rootView, id);
      if (cvBling == null) {
        break missingId;
      }

      id = R.id.cvCodes;
      MaterialCardView cvCodes = ViewBindings.findChildViewById(rootView, id);
      if (cvCodes == null) {
        break missingId;
      }

      id = R.id.cvFinn;
      MaterialCardView cvFinn = ViewBindings.findChildViewById(rootView, id);
      if (cvFinn == null) {
        break missingId;
      }

      id = R.id.cvInitialFreemium;
      MaterialCardView cvInitialFreemium = ViewBindings.findChildViewById(rootView, id);
      if (cvInitialFreemium == null) {
        break missingId;
      }

      id = R.id.cv_new;
      MaterialCardView cvNew = ViewBindings.findChildViewById(rootView, id);
      if (cvNew == null) {
        break missingId;
      }

      id = R.id.cvOffer;
      MaterialCardView cvOffer = ViewBindings.findChildViewById(rootView, id);
      if (cvOffer == null) {
        break missingId;
      }

      id = R.id.cvResetFreemium;
      MaterialCardView cvResetFreemium = ViewBindings.findChildViewById(rootView, id);
      if (cvResetFreemium == null) {
        break missingId;
      }

      id = R.id.cvSubscription;
      InterceptingCardView cvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscription == null) {
        break missingId;
      }

      id = R.id.featureList;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.initialFreemiumBadge;
      MaterialCardView initialFreemiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (initialFreemiumBadge == null) {
        break missingId;
      }

      id = R.id.ivAlreadyPremium;
      ImageView ivAlreadyPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreadyPremium == null) {
        break missingId;
      }

      id = R.id.ivCodesBackground;
      ImageView ivCodesBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCodesBackground == null) {
        break missingId;
      }

      id = R.id.ivFinnBackground;
      ImageView ivFinnBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFinnBackground == null) {
        break missingId;
      }

      id = R.id.ivInitialFreemiumBackground;
      ImageView ivInitialFreemiumBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivInitialFreemiumBackground == null) {
        break missingId;
      }

      id = R.id.ivOffersBackground;
      ImageView ivOffersBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivOffersBackground == null) {
        break missingId;
      }

      id = R.id.ivOffersImage;
      ImageView ivOffersImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOffersImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivResetFreemiumBackground;
      ImageView ivResetFreemiumBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivResetFreemiumBackground == null) {
        break missingId;
      }

      id = R.id.llProducts;
      LinearLayout llProducts = ViewBindings.findChildViewById(rootView, id);
      if (llProducts == null) {
        break missingId;
      }

      id = R.id.llYearlyContainer;
      LinearLayout llYearlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llYearlyContainer == null) {
        break missingId;
      }

      id = R.id.offer;
      TextView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.partnersList;
      RecyclerView partnersList = ViewBindings.findChildViewById(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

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

      id = R.id.priceYearlyOffer;
      TextView priceYearlyOffer = ViewBindings.findChildViewById(rootView, id);
      if (priceYearlyOffer == null) {
        break missingId;
      }

      id = R.id.readMore;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.rlProductYearly;
      RelativeLayout rlProductYearly = ViewBindings.findChildViewById(rootView, id);
      if (rlProductYearly == null) {
        break missingId;
      }

      id = R.id.rlProductYearlyOffer;
      RelativeLayout rlProductYearlyOffer = ViewBindings.findChildViewById(rootView, id);
      if (rlProductYearlyOffer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a NestedScrollView fails here with
      // ClassCastException before the later ids are checked. With such a root and tvSavings also
      // missing, the caller sees the ClassCastException. No id is set for svRoot because it is not
      // searched for.
      NestedScrollView svRoot = (NestedScrollView) rootView;

      id = R.id.tvAlreadyPremiumTitle;
      TextView tvAlreadyPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tvExpiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_market_section;
      TextView tvMarketSection = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketSection == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPriceOfYearlyOfferProduct;
      TextView tvMonthlyPriceOfYearlyOfferProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPriceOfYearlyOfferProduct == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPriceOfYearlyProduct;
      TextView tvMonthlyPriceOfYearlyProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPriceOfYearlyProduct == null) {
        break missingId;
      }

      id = R.id.tvOfferMessage;
      TextView tvOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferMessage == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvPartnersTitle;
      TextView tvPartnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnersTitle == null) {
        break missingId;
      }

      id = R.id.tvPremiumHeader;
      TextView tvPremiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumHeader == null) {
        break missingId;
      }

      id = R.id.tvResetFreemiumHint;
      TextView tvResetFreemiumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetFreemiumHint == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.yearlyOffer;
      LinearLayout yearlyOffer = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOffer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. rootView is cast again for the private root field,
      // so both root fields hold the same object.
      return new FragmentShopBinding((NestedScrollView) rootView, cvAlreadyPremium, cvBling,
          cvCodes, cvFinn, cvInitialFreemium, cvNew, cvOffer, cvResetFreemium, cvSubscription,
          featureList, initialFreemiumBadge, ivAlreadyPremium, ivCodesBackground, ivFinnBackground,
          ivInitialFreemiumBackground, ivOffersBackground, ivOffersImage, ivPremium,
          ivResetFreemiumBackground, llProducts, llYearlyContainer, offer, partnersList,
          priceMonthly, priceYearly, priceYearlyOffer, readMore, rlProductYearly,
          rlProductYearlyOffer, svRoot, tvAlreadyPremiumTitle, tvExpiration, tvMarketSection,
          tvMonthlyPriceOfYearlyOfferProduct, tvMonthlyPriceOfYearlyProduct, tvOfferMessage,
          tvOfferTitle, tvPartnersTitle, tvPremiumHeader, tvResetFreemiumHint, tvSavings,
          yearlyOffer);
    }
    // id still holds the value set just before the failed lookup, and getResourceName returns it
    // in package:type/entry form. A missing priceYearly therefore gives a message ending in
    // id/priceYearly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
