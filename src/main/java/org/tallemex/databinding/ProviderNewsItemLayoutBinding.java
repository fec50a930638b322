/*
 * Binds the views of the provider_news_item_layout resource to typed final fields, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each required child by id and fails on the first absent one;
 * otherwise it builds the holder. getRoot later returns the same card that bind received.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ProviderNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final TextView newsDescriptionTV;

  @NonNull
  public final ImageView newsIV;

  @NonNull
  public final TextView newsTitleTV;

  private ProviderNewsItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull TextView newsDescriptionTV,
      @NonNull ImageView newsIV, @NonNull TextView newsTitleTV) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.newsDescriptionTV = newsDescriptionTV;
    this.newsIV = newsIV;
    this.newsTitleTV = newsTitleTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that root stays the layout's own top view, because inflating
    // with attach set to true returns the parent instead. The parent still shapes the layout
    // parameters, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.provider_news_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderNewsItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Ids are checked in field order, so only the first absent one is reported: if both newsIV and
    // newsTitleTV are missing, the message names newsIV.
    missingId: {
      id = R.id.cardContainer;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.newsDescriptionTV;
      TextView newsDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (newsDescriptionTV == null) {
        break missingId;
      }

      id = R.id.newsIV;
      ImageView newsIV = ViewBindings.findChildViewById(rootView, id);
      if (newsIV == null) {
        break missingId;
      }

      id = R.id.newsTitleTV;
      TextView newsTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTV == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a MaterialCardView; any other root type
      // throws ClassCastException here.
      return new ProviderNewsItemLayoutBinding((MaterialCardView) rootView, cardContainer,
          newsDescriptionTV, newsIV, newsTitleTV);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
