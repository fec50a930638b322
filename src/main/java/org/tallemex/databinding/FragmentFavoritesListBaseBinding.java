/*
 * Binds the fragment_favorites_list_base layout: a RelativeLayout root holding a RecyclerView
 * named list, plus a LinearLayout named empty and two TextViews. Callers inflate the layout or
 * pass an existing root to bind. bind requires all four ids and, when one is missing, throws with
 * the first missing resource name. The binding only holds references and changes no visibility, so
 * switching between list and the empty views is left to its users.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentFavoritesListBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView list;

  private FragmentFavoritesListBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout empty, @NonNull TextView emptyDescription,
      @NonNull TextView emptyTitle, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the optional addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.fragment_favorites_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesListBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. With emptyTitle and list both absent, the break
      // happens at emptyTitle, and list is never searched.
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Constructed only when every lookup returned non-null, so each public field is non-null for
      // the life of the object. rootView must also be a RelativeLayout, or the cast throws.
      return new FragmentFavoritesListBaseBinding((RelativeLayout) rootView, empty, emptyDescription,
          emptyTitle, list);
    }
    // Only reached through a break, so id always names a view that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
