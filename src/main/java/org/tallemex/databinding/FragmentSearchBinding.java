/*
 * Wraps the views of the fragment_search layout in one object, so callers reach each child through
 * a typed final field instead of repeated id lookups. Both inflate overloads inflate the layout
 * and pass the root to bind. bind finds each child below that root and only then calls the private
 * constructor. If a child is missing, no instance is created and an exception names the first
 * absent id. The root must be a CoordinatorLayout, and getRoot returns it unchanged.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.tallemex.R;
import org.tallemex.view.SearchView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns exactly the view bind was given, cast
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton chooseFromMapFab;

  @NonNull
  public final LinearProgressIndicator lpiIsSearching;

  @NonNull
  public final SearchView navigationSearchView;

  @NonNull
  public final FrameLayout noInternetLayout;

  @NonNull
  public final FrameLayout noResultsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarPlaceholder;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton chooseFromMapFab,
      @NonNull LinearProgressIndicator lpiIsSearching, @NonNull SearchView navigationSearchView,
      @NonNull FrameLayout noInternetLayout, @NonNull FrameLayout noResultsLayout,
      @NonNull RecyclerView recyclerView, @NonNull View statusBarPlaceholder) {
    this.rootView = rootView;
    this.chooseFromMapFab = chooseFromMapFab;
    this.lpiIsSearching = lpiIsSearching;
    this.navigationSearchView = navigationSearchView;
    this.noInternetLayout = noInternetLayout;
    this.noResultsLayout = noResultsLayout;
    this.recyclerView = recyclerView;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below, so bind
    // always receives the inflated root. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in this fixed order. If both lpi_is_searching and recyclerView are absent, the
    // message names lpi_is_searching.
    missingId: {
      id = R.id.choose_from_map_fab;
      ExtendedFloatingActionButton chooseFromMapFab = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromMapFab == null) {
        break missingId;
      }

      id = R.id.lpi_is_searching;
      LinearProgressIndicator lpiIsSearching = ViewBindings.findChildViewById(rootView, id);
      if (lpiIsSearching == null) {
        break missingId;
      }

      id = R.id.navigation_search_view;
      SearchView navigationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (navigationSearchView == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      FrameLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.noResultsLayout;
      FrameLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // ahead of a root of the wrong type, which would fail here with ClassCastException.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, chooseFromMapFab,
          lpiIsSearching, navigationSearchView, noInternetLayout, noResultsLayout, recyclerView,
          statusBarPlaceholder);
    }
    // getResourceName gives the full package:type/entry name, so a missing recyclerView yields a
    // message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
