/*
 * Wraps the community app bar layout, a RelativeLayout root holding a SearchView and an ImageView,
 * in an object with typed references to both. Both inflate overloads build the views and pass the
 * root to bind. bind finds each child by id and only then calls the private constructor, so every
 * instance holds two non-null child views.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;
import org.tallemex.view.SearchView;

public final class CommunityAppbarlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView communitySearchView;

  @NonNull
  public final ImageView communitySliderIV;

  private CommunityAppbarlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView communitySearchView, @NonNull ImageView communitySliderIV) {
    this.rootView = rootView;
    this.communitySearchView = communitySearchView;
    this.communitySliderIV = communitySliderIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityAppbarlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityAppbarlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, while
    // false defers attaching it; when attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.community_appbarlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityAppbarlayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it naming the first view not found. The
    // SearchView is checked before the ImageView, so if both are absent the message names
    // communitySearchView.
    missingId: {
      id = R.id.communitySearchView;
      SearchView communitySearchView = ViewBindings.findChildViewById(rootView, id);
      if (communitySearchView == null) {
        break missingId;
      }

      id = R.id.communitySliderIV;
      ImageView communitySliderIV = ViewBindings.findChildViewById(rootView, id);
      if (communitySliderIV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, but only after
      // both lookups succeed.
      return new CommunityAppbarlayoutBinding((RelativeLayout) rootView, communitySearchView,
          communitySliderIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
