/*
 * Binds the activity_event_details layout, a ScrollView whose tree holds twenty-one named
 * children: text views, image views, layout groups, a WebView, a MaterialButton and a plain View.
 * inflate builds the tree and calls bind. bind looks up each child by id in field order and stops
 * at the first one that is absent, throwing NullPointerException with its resource name. The
 * constructor runs only when all twenty-one are found, so a binding never carries a null field.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ActivityEventDetailsBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; it is held as a ScrollView because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final ImageView authorAvatarIV;

  /**
   * Typed MaterialCardView. bind assigns whatever view has this id, so the layout element must be
   * a MaterialCardView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView authorAvatarLayout;

  @NonNull
  public final TextView authorDescriptionTV;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final TextView authorNameTV;

  /**
   * backIV and shareIV are both ImageViews that differ only by id, so swapping their ids in the
   * layout would bind each to the other without error.
   */
  @NonNull
  public final ImageView backIV;

  @NonNull
  public final RelativeLayout basicInfoLayout;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView dayTV;

  @NonNull
  public final TextView descriptionTV;

  /**
   * A WebView held as is; nothing here loads content into it or configures it.
   */
  @NonNull
  public final WebView detailsWebView;

  @NonNull
  public final LinearLayout fullInfoLayout;

  @NonNull
  public final ImageView headerIV;

  @NonNull
  public final TextView monthTV;

  @NonNull
  public final MaterialButton navigateToBTN;

  @NonNull
  public final ImageView shareIV;

  /**
   * Typed as plain View, so any element with this id satisfies the lookup whatever its class.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView typeTV;

  /**
   * Private; only bind calls it, after every lookup has succeeded, with arguments in the same
   * order as the fields.
   */
  private ActivityEventDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView addressTV,
      @NonNull ImageView authorAvatarIV, @NonNull MaterialCardView authorAvatarLayout,
      @NonNull TextView authorDescriptionTV, @NonNull RelativeLayout authorLayout,
      @NonNull TextView authorNameTV, @NonNull ImageView backIV,
      @NonNull RelativeLayout basicInfoLayout, @NonNull LinearLayout calendarLayout,
      @NonNull TextView dateTV, @NonNull TextView dayTV, @NonNull TextView descriptionTV,
      @NonNull WebView detailsWebView, @NonNull LinearLayout fullInfoLayout,
      @NonNull ImageView headerIV, @NonNull TextView monthTV,
      @NonNull MaterialButton navigateToBTN, @NonNull ImageView shareIV,
      @NonNull View statusBarPlaceholder, @NonNull TextView titleTV, @NonNull TextView typeTV) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.authorAvatarIV = authorAvatarIV;
    this.authorAvatarLayout = authorAvatarLayout;
    this.authorDescriptionTV = authorDescriptionTV;
    this.authorLayout = authorLayout;
    this.authorNameTV = authorNameTV;
    this.backIV = backIV;
    this.basicInfoLayout = basicInfoLayout;
    this.calendarLayout = calendarLayout;
    this.dateTV = dateTV;
    this.dayTV = dayTV;
    this.descriptionTV = descriptionTV;
    this.detailsWebView = detailsWebView;
    this.fullInfoLayout = fullInfoLayout;
    this.headerIV = headerIV;
    this.monthTV = monthTV;
    this.navigateToBTN = navigateToBTN;
    this.shareIV = shareIV;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.titleTV = titleTV;
    this.typeTV = typeTV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on each call; the ViewBinding interface declares View, and this
    // override keeps the ScrollView type.
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so the root gets no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done by hand below so that the return value is this
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id into id before searching, so on break id names exactly the view
    // that was not found. For example, if dateTV is missing, the nine earlier lookups have passed
    // and the message carries dateTV's resource name.
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.authorAvatarIV;
      ImageView authorAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarIV == null) {
        break missingId;
      }

      id = R.id.authorAvatarLayout;
      MaterialCardView authorAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarLayout == null) {
        break missingId;
      }

      id = R.id.authorDescriptionTV;
      TextView authorDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (authorDescriptionTV == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      RelativeLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorNameTV;
      TextView authorNameTV = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTV == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.basicInfoLayout;
      RelativeLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.dayTV;
      TextView dayTV = ViewBindings.findChildViewById(rootView, id);
      if (dayTV == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.detailsWebView;
      WebView detailsWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebView == null) {
        break missingId;
      }

      id = R.id.fullInfoLayout;
      LinearLayout fullInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullInfoLayout == null) {
        break missingId;
      }

      id = R.id.headerIV;
      ImageView headerIV = ViewBindings.findChildViewById(rootView, id);
      if (headerIV == null) {
        break missingId;
      }

      id = R.id.monthTV;
      TextView monthTV = ViewBindings.findChildViewById(rootView, id);
      if (monthTV == null) {
        break missingId;
      }

      // The same typed-assignment rule as for authorAvatarLayout applies here.
      id = R.id.navigateToBTN;
      MaterialButton navigateToBTN = ViewBindings.findChildViewById(rootView, id);
      if (navigateToBTN == null) {
        break missingId;
      }

      id = R.id.shareIV;
      ImageView shareIV = ViewBindings.findChildViewById(rootView, id);
      if (shareIV == null) {
        break missingId;
      }

      // Looked up as View, so this check fails only when the id is absent, never because of the
      // element's class.
      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.typeTV;
      TextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of the wrong type is detected only after all
      // twenty-one children were found.
      return new ActivityEventDetailsBinding((ScrollView) rootView, addressTV, authorAvatarIV,
          authorAvatarLayout, authorDescriptionTV, authorLayout, authorNameTV, backIV,
          basicInfoLayout, calendarLayout, dateTV, dayTV, descriptionTV, detailsWebView,
          fullInfoLayout, headerIV, monthTV, navigateToBTN, shareIV, statusBarPlaceholder,
          titleTV, typeTV);
    }
    // getResourceName maps the saved numeric id back to its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
