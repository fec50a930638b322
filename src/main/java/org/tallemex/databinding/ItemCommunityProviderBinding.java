/*
 * Inflates the item_community_provider layout, or wraps an existing root, and holds its card root
 * with a header image, a title text and a nested RecyclerView. Both inflate overloads feed bind,
 * which finds the three children in that order and calls the private constructor only once all are
 * found. The binding only holds these references.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemCommunityProviderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView providerHeaderIV;

  @NonNull
  public final TextView providerTitleTV;

  @NonNull
  public final RecyclerView rvNestedCommunity;

  private ItemCommunityProviderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView providerHeaderIV, @NonNull TextView providerTitleTV,
      @NonNull RecyclerView rvNestedCommunity) {
    this.rootView = rootView;
    this.providerHeaderIV = providerHeaderIV;
    this.providerTitleTV = providerTitleTV;
    this.rvNestedCommunity = rvNestedCommunity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it. The explicit addView
    // below attaches it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_community_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityProviderBinding bind(@NonNull View rootView) {
    // The first child that cannot be found ends the lookup and is reported by its ID.
    int id;
    missingId: {
      id = R.id.providerHeaderIV;
      ImageView providerHeaderIV = ViewBindings.findChildViewById(rootView, id);
      if (providerHeaderIV == null) {
        break missingId;
      }

      id = R.id.providerTitleTV;
      TextView providerTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (providerTitleTV == null) {
        break missingId;
      }

      // The lookup infers its type from the variable it is assigned to. A view of another class
      // under this ID therefore fails with ClassCastException rather than returning null.
      id = R.id.rvNestedCommunity;
      RecyclerView rvNestedCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvNestedCommunity == null) {
        break missingId;
      }

      // The cast of the root to MaterialCardView throws ClassCastException for any other root
      // class.
      return new ItemCommunityProviderBinding((MaterialCardView) rootView, providerHeaderIV,
          providerTitleTV, rvNestedCommunity);
    }
    // Names the first missing child. If the header and title resolve but the RecyclerView does
    // not, the message names rvNestedCommunity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
