/*
 * Binds the freemium bottom sheet layout, whose root LinearLayout is itself exposed as the
 * freemiumBottomSheet field. The inflate overloads inflate R.layout.freemium_bottom_sheet,
 * optionally attach it to a parent, and call bind. bind looks up the four remaining children by ID
 * and throws with the first missing ID's resource name; on success, every field refers to a view
 * under the same root.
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

import org.tallemex.R;

public final class FreemiumBottomSheetBinding implements ViewBinding {
  /**
   * The same object as freemiumBottomSheet; bind passes the cast root to both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by lookup but taken from the root, so it can never be missing; it is non-null
   * whenever a binding exists.
   */
  @NonNull
  public final LinearLayout freemiumBottomSheet;

  @NonNull
  public final TextView headerTV;

  @NonNull
  public final ImageView holderIv;

  @NonNull
  public final TextView infoTV;

  @NonNull
  public final MaterialButton setFreemiumAreaBtn;

  private FreemiumBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout freemiumBottomSheet, @NonNull TextView headerTV,
      @NonNull ImageView holderIv, @NonNull TextView infoTV,
      @NonNull MaterialButton setFreemiumAreaBtn) {
    this.rootView = rootView;
    this.freemiumBottomSheet = freemiumBottomSheet;
    this.headerTV = headerTV;
    this.holderIv = holderIv;
    this.infoTV = infoTV;
    this.setFreemiumAreaBtn = setFreemiumAreaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreemiumBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreemiumBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root, which bind casts to LinearLayout;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.freemium_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreemiumBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only descendants, so the root's own ID could never be found that
    // way, which is why the root is cast directly; a root that is not a LinearLayout fails with
    // ClassCastException before any lookup runs.
    missingId: {
      // The root view itself is the bottom sheet container.
      LinearLayout freemiumBottomSheet = (LinearLayout) rootView;

      // From here on, each missing child breaks to the throw, and id names the child that failed.
      id = R.id.headerTV;
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      id = R.id.holderIv;
      ImageView holderIv = ViewBindings.findChildViewById(rootView, id);
      if (holderIv == null) {
        break missingId;
      }

      id = R.id.infoTV;
      TextView infoTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTV == null) {
        break missingId;
      }

      id = R.id.setFreemiumAreaBtn;
      MaterialButton setFreemiumAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (setFreemiumAreaBtn == null) {
        break missingId;
      }

      // The root is cast once more and passed as both rootView and freemiumBottomSheet, so getRoot
      // and the field return the same view.
      return new FreemiumBottomSheetBinding((LinearLayout) rootView, freemiumBottomSheet, headerTV,
          holderIv, infoTV, setFreemiumAreaBtn);
    }
    // Reached only after a break; for example, with headerTV and holderIv found but infoTV absent,
    // the message names R.id.infoTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
