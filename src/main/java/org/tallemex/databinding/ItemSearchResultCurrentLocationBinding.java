/*
 * Gives typed access to the item_search_result_current_location layout: a LinearLayout root
 * holding two nested LinearLayouts (container and layout), two images and three texts for title,
 * summary and distance. inflate builds the tree and passes its root to bind. bind checks each of
 * the seven children by id in a fixed order and throws on the first one that is missing. A
 * returned binding therefore has every field set. Callers reach the row through getRoot and fill
 * it in through the public fields.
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

import org.tallemex.R;

public final class ItemSearchResultCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView searchResultArrowIV;

  @NonNull
  public final TextView searchResultDistanceTV;

  @NonNull
  public final ImageView searchResultIV;

  @NonNull
  public final TextView searchResultSummaryTV;

  @NonNull
  public final TextView searchResultTitleTV;

  /**
   * Private, reached only after bind found all seven children, which keeps every field non-null.
   */
  private ItemSearchResultCurrentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout layout,
      @NonNull ImageView searchResultArrowIV, @NonNull TextView searchResultDistanceTV,
      @NonNull ImageView searchResultIV, @NonNull TextView searchResultSummaryTV,
      @NonNull TextView searchResultTitleTV) {
    this.rootView = rootView;
    this.container = container;
    this.layout = layout;
    this.searchResultArrowIV = searchResultArrowIV;
    this.searchResultDistanceTV = searchResultDistanceTV;
    this.searchResultIV = searchResultIV;
    this.searchResultSummaryTV = searchResultSummaryTV;
    this.searchResultTitleTV = searchResultTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by addView, so the view passed on
    // is the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.item_search_result_current_location, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultCurrentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, and id is reset before each one. If container, layout and the
    // arrow image are found but searchResultDistanceTV is missing, the break leaves id on that
    // view, and the last three views are never checked.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.searchResultArrowIV;
      ImageView searchResultArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultArrowIV == null) {
        break missingId;
      }

      id = R.id.searchResultDistanceTV;
      TextView searchResultDistanceTV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultDistanceTV == null) {
        break missingId;
      }

      id = R.id.searchResultIV;
      ImageView searchResultIV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultIV == null) {
        break missingId;
      }

      id = R.id.searchResultSummaryTV;
      TextView searchResultSummaryTV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSummaryTV == null) {
        break missingId;
      }

      id = R.id.searchResultTitleTV;
      TextView searchResultTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitleTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException even when all children exist.
      return new ItemSearchResultCurrentLocationBinding((LinearLayout) rootView, container, layout,
          searchResultArrowIV, searchResultDistanceTV, searchResultIV, searchResultSummaryTV,
          searchResultTitleTV);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
