/*
 * Keeps direct references to the RelativeLayout root and fourteen parts of the
 * fragment_purchase_offer layout, one of which is a nested binding rather than a plain view.
 * inflate builds the tree and passes it to bind, and bind can also wrap an existing tree. bind
 * finds each child by id in a fixed order. The productCard child is handed on to
 * PremiumBottomSheetBinding.bind, so its inner views are reached through that binding. The
 * instance is built only when every lookup succeeds; otherwise a NullPointerException names the
 * first missing id.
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

import com.example.stevenyang.snowfalling.SnowFlakesLayout;
import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class FragmentPurchaseOfferBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final RecyclerView featuresRV;

  @NonNull
  public final NestedScrollView featuresScrollView;

  @NonNull
  public final SnowFlakesLayout flakes;

  @NonNull
  public final ImageView headerIV;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final MaterialCardView photoCardView;

  /**
   * Not a view but a nested binding over the productCard subtree. Its root and inner views come
   * from PremiumBottomSheetBinding, so callers go through its own fields.
   */
  @NonNull
  public final PremiumBottomSheetBinding productCard;

  @NonNull
  public final ImageView shopBackBtn;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvImportantNote;

  @NonNull
  public final TextView tvPremiumHeader;

  @NonNull
  public final TextView tvPremiumSubtitle;

  /**
   * Private: only bind creates instances, and only after every child lookup has succeeded.
   */
  private FragmentPurchaseOfferBinding(@NonNull RelativeLayout rootView, @NonNull TextView badge,
      @NonNull RecyclerView featuresRV, @NonNull NestedScrollView featuresScrollView,
      @NonNull SnowFlakesLayout flakes, @NonNull ImageView headerIV, @NonNull TextView listHeader,
      @NonNull ImageView photo, @NonNull MaterialCardView photoCardView,
      @NonNull PremiumBottomSheetBinding productCard, @NonNull ImageView shopBackBtn,
      @NonNull LinearLayout textContainer, @NonNull TextView tvImportantNote,
      @NonNull TextView tvPremiumHeader, @NonNull TextView tvPremiumSubtitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.featuresRV = featuresRV;
    this.featuresScrollView = featuresScrollView;
    this.flakes = flakes;
    this.headerIV = headerIV;
    this.listHeader = listHeader;
    this.photo = photo;
    this.photoCardView = photoCardView;
    this.productCard = productCard;
    this.shopBackBtn = shopBackBtn;
    this.textContainer = textContainer;
    this.tvImportantNote = tvImportantNote;
    this.tvPremiumHeader = tvPremiumHeader;
    this.tvPremiumSubtitle = tvPremiumSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_purchase_offer, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseOfferBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Each failed lookup breaks here with id still holding the id just tried, so the throw after
    // the block reports that id. The block ends in a return, so falling out of it always means a
    // lookup failed.
    missingId: {
      id = R.id.badge;
      // findChildViewById searches beneath rootView's children and casts the match to TextView; a
      // view of another type under this id throws ClassCastException.
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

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

      id = R.id.flakes;
      SnowFlakesLayout flakes = ViewBindings.findChildViewById(rootView, id);
      if (flakes == null) {
        break missingId;
      }

      id = R.id.headerIV;
      ImageView headerIV = ViewBindings.findChildViewById(rootView, id);
      if (headerIV == null) {
        break missingId;
      }

      id = R.id.listHeader;
      TextView listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoCardView;
      MaterialCardView photoCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      id = R.id.productCard;
      // Fetched as a plain View because its class is not fixed here; the checks of its inner views
      // are left to PremiumBottomSheetBinding.bind.
      View productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }
      // Runs before the shopBackBtn lookup, so whatever this call does on a mismatched subtree
      // happens before the remaining ids are checked.
      PremiumBottomSheetBinding productCardBinding = PremiumBottomSheetBinding.bind(productCard);

      id = R.id.shopBackBtn;
      ImageView shopBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBackBtn == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvImportantNote;
      TextView tvImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNote == null) {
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

      // The root cast requires a RelativeLayout at the top of the layout and runs only after all
      // lookups succeed.
      return new FragmentPurchaseOfferBinding((RelativeLayout) rootView, badge, featuresRV,
          featuresScrollView, flakes, headerIV, listHeader, photo, photoCardView,
          productCardBinding, shopBackBtn, textContainer, tvImportantNote, tvPremiumHeader,
          tvPremiumSubtitle);
    }
    // getResourceName gives the full package:type/entry name for the id. Example: if photo and
    // tvImportantNote were both absent, the block stops at photo, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
