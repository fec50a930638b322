/*
 * Holds typed references to the views of the item_profile_custom_routes layout: a card root with
 * an open-list button, a preview RecyclerView and an empty-notice text. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each child by id and builds the
 * object, and it can also be called directly on a tree inflated elsewhere. After that, the fields
 * are fixed and no further lookups happen.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemProfileCustomRoutesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnOpenList;

  @NonNull
  public final RecyclerView rvCustomRoutesPreview;

  @NonNull
  public final TextView tvEmptyNotice;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all three
   * lookups succeeded, which keeps every field non-null.
   */
  private ItemProfileCustomRoutesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnOpenList, @NonNull RecyclerView rvCustomRoutesPreview,
      @NonNull TextView tvEmptyNotice) {
    this.rootView = rootView;
    this.btnOpenList = btnOpenList;
    this.rvCustomRoutesPreview = rvCustomRoutesPreview;
    this.tvEmptyNotice = tvEmptyNotice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCustomRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCustomRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attach stays false. With
    // attach true, LayoutInflater would return the parent rather than the card, and bind needs the
    // card.
    View root = inflater.inflate(R.layout.item_profile_custom_routes, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCustomRoutesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, and id is reassigned before each one. If the button is found
    // but the RecyclerView is not, the break leaves id holding rv_custom_routes_preview, and that
    // name appears in the exception.
    missingId: {
      id = R.id.btn_open_list;
      MaterialButton btnOpenList = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenList == null) {
        break missingId;
      }

      id = R.id.rv_custom_routes_preview;
      RecyclerView rvCustomRoutesPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomRoutesPreview == null) {
        break missingId;
      }

      id = R.id.tv_empty_notice;
      TextView tvEmptyNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      // The root itself is cast, so a tree whose root is not a MaterialCardView fails here with
      // ClassCastException even when every child exists.
      return new ItemProfileCustomRoutesBinding((MaterialCardView) rootView, btnOpenList,
          rvCustomRoutesPreview, tvEmptyNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
