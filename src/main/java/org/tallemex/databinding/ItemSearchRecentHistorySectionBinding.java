/*
 * Binds the item_search_recent_history_section layout, whose LinearLayout root holds a single
 * clear-text view. inflate creates the tree and calls bind, which finds that view by id or throws.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemSearchRecentHistorySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentSearchClearTV;

  /**
   * Only bind calls this, after the lookup succeeded.
   */
  private ItemSearchRecentHistorySectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentSearchClearTV) {
    this.rootView = rootView;
    this.recentSearchClearTV = recentSearchClearTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecentHistorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecentHistorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView so bind always receives the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.item_search_recent_history_section, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecentHistorySectionBinding bind(@NonNull View rootView) {
    // With a single view to find, a plain if replaces the labeled block used for multi-view
    // layouts.
    int id = R.id.recentSearchClearTV;
    TextView recentSearchClearTV = ViewBindings.findChildViewById(rootView, id);
    if (recentSearchClearTV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemSearchRecentHistorySectionBinding((LinearLayout) rootView, recentSearchClearTV);
  }
}
