/*
 * Binds small_widget_layout: a FrameLayout root holding a LinearLayout container and four image
 * views named for pause, resume, start and stop. The inflate paths create the tree and pass its
 * root to bind. bind requires all five ids and returns one holder that carries every view, or
 * throws on the first absent id. Because every field is final and checked, holders never contain
 * null views.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class SmallWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout smallWidgetButtons;

  @NonNull
  public final ImageView smallWidgetPauseTrackingBtn;

  @NonNull
  public final ImageView smallWidgetResumeTrackingBtn;

  @NonNull
  public final ImageView smallWidgetStartTrackingBtn;

  @NonNull
  public final ImageView smallWidgetStopTrackingBtn;

  private SmallWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout smallWidgetButtons, @NonNull ImageView smallWidgetPauseTrackingBtn,
      @NonNull ImageView smallWidgetResumeTrackingBtn,
      @NonNull ImageView smallWidgetStartTrackingBtn,
      @NonNull ImageView smallWidgetStopTrackingBtn) {
    this.rootView = rootView;
    this.smallWidgetButtons = smallWidgetButtons;
    this.smallWidgetPauseTrackingBtn = smallWidgetPauseTrackingBtn;
    this.smallWidgetResumeTrackingBtn = smallWidgetResumeTrackingBtn;
    this.smallWidgetStartTrackingBtn = smallWidgetStartTrackingBtn;
    this.smallWidgetStopTrackingBtn = smallWidgetStopTrackingBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to bind, narrowed from View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static SmallWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone tree: there is no parent for layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the return value as the
    // inflated root; inflating straight into the parent would return the parent.
    View root = inflater.inflate(R.layout.small_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallWidgetLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Five lookups run in order, and the first null ends the block with id at that view. For
    // example, a layout lacking only smallWidgetStopTrackingBtn fails after the four earlier
    // lookups have succeeded.
    missingId: {
      id = R.id.smallWidgetButtons;
      LinearLayout smallWidgetButtons = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetButtons == null) {
        break missingId;
      }

      id = R.id.smallWidgetPauseTrackingBtn;
      ImageView smallWidgetPauseTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetPauseTrackingBtn == null) {
        break missingId;
      }

      id = R.id.smallWidgetResumeTrackingBtn;
      ImageView smallWidgetResumeTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetResumeTrackingBtn == null) {
        break missingId;
      }

      id = R.id.smallWidgetStartTrackingBtn;
      ImageView smallWidgetStartTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetStartTrackingBtn == null) {
        break missingId;
      }

      id = R.id.smallWidgetStopTrackingBtn;
      ImageView smallWidgetStopTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallWidgetStopTrackingBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new SmallWidgetLayoutBinding((FrameLayout) rootView, smallWidgetButtons,
          smallWidgetPauseTrackingBtn, smallWidgetResumeTrackingBtn, smallWidgetStartTrackingBtn,
          smallWidgetStopTrackingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers that want to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
