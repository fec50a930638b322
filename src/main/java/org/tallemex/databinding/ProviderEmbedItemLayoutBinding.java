/*
 * Inflates provider_embed_item_layout, whose root is a MaterialCardView, and binds the ImageView,
 * TextView and WebView inside it. bind looks up embedLogoIV, embedShowFullPostTV and embedWebView
 * in that order. If all three exist it builds the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ProviderEmbedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView embedLogoIV;

  @NonNull
  public final TextView embedShowFullPostTV;

  /**
   * This WebView is bound like the other views; this class applies no settings and loads no
   * content, so callers must do both.
   */
  @NonNull
  public final WebView embedWebView;

  private ProviderEmbedItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView embedLogoIV, @NonNull TextView embedShowFullPostTV,
      @NonNull WebView embedWebView) {
    this.rootView = rootView;
    this.embedLogoIV = embedLogoIV;
    this.embedShowFullPostTV = embedShowFullPostTV;
    this.embedWebView = embedWebView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderEmbedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderEmbedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated MaterialCardView rather than parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.provider_embed_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderEmbedItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.embedLogoIV;
      ImageView embedLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (embedLogoIV == null) {
        break missingId;
      }

      id = R.id.embedShowFullPostTV;
      TextView embedShowFullPostTV = ViewBindings.findChildViewById(rootView, id);
      if (embedShowFullPostTV == null) {
        break missingId;
      }

      id = R.id.embedWebView;
      WebView embedWebView = ViewBindings.findChildViewById(rootView, id);
      if (embedWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ProviderEmbedItemLayoutBinding((MaterialCardView) rootView, embedLogoIV,
          embedShowFullPostTV, embedWebView);
    }
    // Turns the failing id into its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
