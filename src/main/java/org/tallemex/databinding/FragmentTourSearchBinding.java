/*
 * Binds the tour search layout, whose root is a RelativeLayout, to nine typed child views, among
 * them an app bar, a chip group inside a horizontal scroll view, a RecyclerView and a
 * project-specific SearchView. inflate inflates R.layout.fragment_tour_search and passes the root
 * to bind, which resolves each child by ID in a fixed order. If any child is absent, bind throws
 * with that child's resource name; otherwise it returns an immutable binding whose fields are all
 * non-null.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import org.tallemex.R;
import org.tallemex.view.SearchView;

public final class FragmentTourSearchBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which narrows its type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarTop;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ChipGroup chipContainer;

  @NonNull
  public final HorizontalScrollView chipsScrollView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final RecyclerView rvTourSearchFragment;

  /**
   * This SearchView is the class imported from org.tallemex.view, not the platform widget, so the
   * layout entry with this ID must be that class or a subclass.
   */
  @NonNull
  public final SearchView svTourSearchFragment;

  /**
   * The type is the AppCompat Toolbar; a platform Toolbar with this ID would fail the cast at the
   * lookup in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind; the parameter order must match the argument list there, since several
   * parameters share a type.
   */
  private FragmentTourSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarTop, @NonNull AppCompatTextView appCompatTextView,
      @NonNull ChipGroup chipContainer, @NonNull HorizontalScrollView chipsScrollView,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout filters,
      @NonNull RecyclerView rvTourSearchFragment, @NonNull SearchView svTourSearchFragment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarTop = appBarTop;
    this.appCompatTextView = appCompatTextView;
    this.chipContainer = chipContainer;
    this.chipsScrollView = chipsScrollView;
    this.emptyView = emptyView;
    this.filters = filters;
    this.rvTourSearchFragment = rvTourSearchFragment;
    this.svTourSearchFragment = svTourSearchFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTourSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTourSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that the call returns the layout root; when attaching is wanted,
    // it is done by addView below instead.
    View root = inflater.inflate(R.layout.fragment_tour_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTourSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labeled block, skipping the return and landing on the
    // throw after it.
    missingId: {
      // id is set before each lookup so that the error path can name the view that failed; lookups
      // search only the descendants of rootView.
      id = R.id.appBarTop;
      AppBarLayout appBarTop = ViewBindings.findChildViewById(rootView, id);
      if (appBarTop == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.chipContainer;
      ChipGroup chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.chipsScrollView;
      HorizontalScrollView chipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipsScrollView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filters;
      LinearLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.rvTourSearchFragment;
      RecyclerView rvTourSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvTourSearchFragment == null) {
        break missingId;
      }

      // The found view is cast to the project's SearchView through an unchecked generic cast, so a
      // mismatched class surfaces as ClassCastException at this assignment.
      id = R.id.svTourSearchFragment;
      SearchView svTourSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (svTourSearchFragment == null) {
        break missingId;
      }

      // Last in the lookup order: a missing toolbar is reported only when every earlier view was
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, and the arguments must follow
      // the constructor's order.
      return new FragmentTourSearchBinding((RelativeLayout) rootView, appBarTop, appCompatTextView,
          chipContainer, chipsScrollView, emptyView, filters, rvTourSearchFragment,
          svTourSearchFragment, toolbar);
    }
    // Example: if appBarTop and appCompatTextView are present but chipContainer is missing, id
    // equals R.id.chipContainer, and its full package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
