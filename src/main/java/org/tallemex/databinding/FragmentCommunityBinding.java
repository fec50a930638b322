/*
 * Holds typed references to the views of the community fragment layout, so callers avoid repeated
 * id lookups. Both inflate overloads load R.layout.fragment_community and hand the root to bind.
 * bind finds each required child by id, wraps the app bar in its own binding and then calls the
 * private constructor. The root itself is stored twice, as the value getRoot returns and as
 * mlRoot. Any required view that is absent makes bind throw, so no partial binding is ever
 * returned.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

import org.tallemex.R;
import org.tallemex.view.BcxMotionLayout;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final BcxMotionLayout rootView;

  /**
   * Nested binding over the app bar view, built in bind from the view found under R.id.appBar
   * rather than holding that view directly.
   */
  @NonNull
  public final CommunityAppbarlayoutBinding appBar;

  @NonNull
  public final TextView communityRangeTv;

  @NonNull
  public final Slider communitySlider;

  @NonNull
  public final TextView interestingRangeTV;

  @NonNull
  public final CircularProgressIndicator loading;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child, so
   * this field and getRoot() are interchangeable.
   */
  @NonNull
  public final BcxMotionLayout mlRoot;

  @NonNull
  public final RecyclerView rvCommunity;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final View toolbarSpacer;

  private FragmentCommunityBinding(@NonNull BcxMotionLayout rootView,
      @NonNull CommunityAppbarlayoutBinding appBar, @NonNull TextView communityRangeTv,
      @NonNull Slider communitySlider, @NonNull TextView interestingRangeTV,
      @NonNull CircularProgressIndicator loading, @NonNull BcxMotionLayout mlRoot,
      @NonNull RecyclerView rvCommunity, @NonNull RelativeLayout sliderLayout,
      @NonNull View toolbarSpacer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.communityRangeTv = communityRangeTv;
    this.communitySlider = communitySlider;
    this.interestingRangeTV = interestingRangeTV;
    this.loading = loading;
    this.mlRoot = mlRoot;
    this.rvCommunity = rvCommunity;
    this.sliderLayout = sliderLayout;
    this.toolbarSpacer = toolbarSpacer;
  }

  @Override
  @NonNull
  public BcxMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always false here and is done below by hand, so bind receives the same root
    // either way. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the app bar is found, so any check it makes runs
      // before the remaining lookups below.
      CommunityAppbarlayoutBinding binding_appBar = CommunityAppbarlayoutBinding.bind(appBar);

      id = R.id.communityRangeTv;
      TextView communityRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (communityRangeTv == null) {
        break missingId;
      }

      id = R.id.communitySlider;
      Slider communitySlider = ViewBindings.findChildViewById(rootView, id);
      if (communitySlider == null) {
        break missingId;
      }

      id = R.id.interestingRangeTV;
      TextView interestingRangeTV = ViewBindings.findChildViewById(rootView, id);
      if (interestingRangeTV == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a BcxMotionLayout fails here with
      // ClassCastException, after the first five lookups pass but before rvCommunity is checked.
      BcxMotionLayout mlRoot = (BcxMotionLayout) rootView;

      id = R.id.rvCommunity;
      RecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.sliderLayout;
      RelativeLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.toolbarSpacer;
      View toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpacer == null) {
        break missingId;
      }

      return new FragmentCommunityBinding((BcxMotionLayout) rootView, binding_appBar,
          communityRangeTv, communitySlider, interestingRangeTV, loading, mlRoot, rvCommunity,
          sliderLayout, toolbarSpacer);
    }
    // id still holds the last id assigned, which is the lookup that failed. For example, if
    // loading and rvCommunity are both absent, the message names loading because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
