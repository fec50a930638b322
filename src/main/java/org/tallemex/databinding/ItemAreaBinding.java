/*
 * Gives typed access to the nine child views of an item_area layout under a LinearLayout root.
 * inflate creates the tree and passes it to bind, which resolves every id in one fixed sequence
 * and only then builds the binding. As a result the fields are all non-null, and a layout lacking
 * any of the ids cannot produce a binding at all. The binding holds only these references and no
 * other state.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.tallemex.R;

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIV;

  @NonNull
  public final ImageView areaIV;

  @NonNull
  public final MaterialCardView areaMCV;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Held as a plain View, so the lookup only needs the id to exist and places no class demand on
   * the matched view.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDownloadStatus;

  private ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIV,
      @NonNull ImageView areaIV, @NonNull MaterialCardView areaMCV,
      @NonNull TextView descriptionTV, @NonNull LinearLayout detailsLayout,
      @NonNull TextView nameTV, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull View separator, @NonNull TextView tvDownloadStatus) {
    this.rootView = rootView;
    this.actionIV = actionIV;
    this.areaIV = areaIV;
    this.areaMCV = areaMCV;
    this.descriptionTV = descriptionTV;
    this.detailsLayout = detailsLayout;
    this.nameTV = nameTV;
    this.progressIndicator = progressIndicator;
    this.separator = separator;
    this.tvDownloadStatus = tvDownloadStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionIV;
      ImageView actionIV = ViewBindings.findChildViewById(rootView, id);
      if (actionIV == null) {
        break missingId;
      }

      id = R.id.areaIV;
      ImageView areaIV = ViewBindings.findChildViewById(rootView, id);
      if (areaIV == null) {
        break missingId;
      }

      id = R.id.areaMCV;
      MaterialCardView areaMCV = ViewBindings.findChildViewById(rootView, id);
      if (areaMCV == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The result type comes from the declared variable. A view that has the right id but another
      // class therefore fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The constructor just stores the
      // references it is given.
      return new ItemAreaBinding((LinearLayout) rootView, actionIV, areaIV, areaMCV, descriptionTV,
          detailsLayout, nameTV, progressIndicator, separator, tvDownloadStatus);
    }
    // getResourceName turns the numeric id into its resource name for the message. It also throws
    // if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
