/*
 * Binds a layout with a FrameLayout root to eighteen typed child views: image views, text views,
 * and the linear and relative layouts that group them. Both inflate overloads create the layout
 * unattached, optionally add it to a parent, and pass its root to bind. bind resolves every child
 * by id in a fixed sequence and builds the binding only when all of them are found. Otherwise it
 * throws a NullPointerException naming the first id that failed, so the fields of a returned
 * binding are never null.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

/**
 * All fields are final and set once in the private constructor, so a binding always holds the
 * views found at bind time. A layout inflated again needs a new binding.
 */
public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appwidgetIcon;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout currentTrackData;

  @NonNull
  public final TextView currentTrackDistance;

  @NonNull
  public final TextView currentTrackDuration;

  @NonNull
  public final TextView currentTrackVelocity;

  @NonNull
  public final LinearLayout currentTrackVelocityContainer;

  @NonNull
  public final LinearLayout lastTrackData;

  @NonNull
  public final TextView lastTrackDistance;

  @NonNull
  public final TextView lastTrackDuration;

  @NonNull
  public final TextView lastTrackVelocity;

  @NonNull
  public final LinearLayout lastTrackVelocityContainer;

  @NonNull
  public final RelativeLayout widgetContainer;

  @NonNull
  public final ImageView widgetPauseTrackingBtn;

  @NonNull
  public final ImageView widgetResumeTrackingBtn;

  @NonNull
  public final LinearLayout widgetSecondColumn;

  @NonNull
  public final ImageView widgetStartTrackingBtn;

  @NonNull
  public final ImageView widgetStopTrackingBtn;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private WidgetLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView appwidgetIcon,
      @NonNull LinearLayout buttons, @NonNull LinearLayout currentTrackData,
      @NonNull TextView currentTrackDistance, @NonNull TextView currentTrackDuration,
      @NonNull TextView currentTrackVelocity, @NonNull LinearLayout currentTrackVelocityContainer,
      @NonNull LinearLayout lastTrackData, @NonNull TextView lastTrackDistance,
      @NonNull TextView lastTrackDuration, @NonNull TextView lastTrackVelocity,
      @NonNull LinearLayout lastTrackVelocityContainer, @NonNull RelativeLayout widgetContainer,
      @NonNull ImageView widgetPauseTrackingBtn, @NonNull ImageView widgetResumeTrackingBtn,
      @NonNull LinearLayout widgetSecondColumn, @NonNull ImageView widgetStartTrackingBtn,
      @NonNull ImageView widgetStopTrackingBtn) {
    this.rootView = rootView;
    this.appwidgetIcon = appwidgetIcon;
    this.buttons = buttons;
    this.currentTrackData = currentTrackData;
    this.currentTrackDistance = currentTrackDistance;
    this.currentTrackDuration = currentTrackDuration;
    this.currentTrackVelocity = currentTrackVelocity;
    this.currentTrackVelocityContainer = currentTrackVelocityContainer;
    this.lastTrackData = lastTrackData;
    this.lastTrackDistance = lastTrackDistance;
    this.lastTrackDuration = lastTrackDuration;
    this.lastTrackVelocity = lastTrackVelocity;
    this.lastTrackVelocityContainer = lastTrackVelocityContainer;
    this.widgetContainer = widgetContainer;
    this.widgetPauseTrackingBtn = widgetPauseTrackingBtn;
    this.widgetResumeTrackingBtn = widgetResumeTrackingBtn;
    this.widgetSecondColumn = widgetSecondColumn;
    this.widgetStartTrackingBtn = widgetStartTrackingBtn;
    this.widgetStopTrackingBtn = widgetStopTrackingBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout parameters from a container,
    // and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the returned view is
    // the layout root that bind needs; a true value here would return parent instead. Attaching
    // then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the failed
    // lookup. findChildViewById searches the views beneath rootView for the id.
    missingId: {
      id = R.id.appwidget_icon;
      ImageView appwidgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetIcon == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The current-track group and its velocity container are checked before any last-track view,
      // so a layout missing views from both groups reports a current-track id.
      id = R.id.currentTrackData;
      LinearLayout currentTrackData = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackData == null) {
        break missingId;
      }

      id = R.id.currentTrackDistance;
      TextView currentTrackDistance = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackDistance == null) {
        break missingId;
      }

      id = R.id.currentTrackDuration;
      TextView currentTrackDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackDuration == null) {
        break missingId;
      }

      id = R.id.currentTrackVelocity;
      TextView currentTrackVelocity = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackVelocity == null) {
        break missingId;
      }

      id = R.id.currentTrackVelocityContainer;
      LinearLayout currentTrackVelocityContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentTrackVelocityContainer == null) {
        break missingId;
      }

      // The last-track views mirror the current-track ones in the same order: data container,
      // distance, duration, velocity and velocity container.
      id = R.id.lastTrackData;
      LinearLayout lastTrackData = ViewBindings.findChildViewById(rootView, id);
      if (lastTrackData == null) {
        break missingId;
      }

      id = R.id.lastTrackDistance;
      TextView lastTrackDistance = ViewBindings.findChildViewById(rootView, id);
      if (lastTrackDistance == null) {
        break missingId;
      }

      id = R.id.lastTrackDuration;
      TextView lastTrackDuration = ViewBindings.findChildViewById(rootView, id);
      if (lastTrackDuration == null) {
        break missingId;
      }

      id = R.id.lastTrackVelocity;
      TextView lastTrackVelocity = ViewBindings.findChildViewById(rootView, id);
      if (lastTrackVelocity == null) {
        break missingId;
      }

      id = R.id.lastTrackVelocityContainer;
      LinearLayout lastTrackVelocityContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastTrackVelocityContainer == null) {
        break missingId;
      }

      // The remaining lookups are container and tracking-button views. widgetStopTrackingBtn comes
      // last, so its absence is reported only when all seventeen earlier views were found.
      id = R.id.widgetContainer;
      RelativeLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      id = R.id.widgetPauseTrackingBtn;
      ImageView widgetPauseTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetPauseTrackingBtn == null) {
        break missingId;
      }

      id = R.id.widgetResumeTrackingBtn;
      ImageView widgetResumeTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetResumeTrackingBtn == null) {
        break missingId;
      }

      id = R.id.widgetSecondColumn;
      LinearLayout widgetSecondColumn = ViewBindings.findChildViewById(rootView, id);
      if (widgetSecondColumn == null) {
        break missingId;
      }

      id = R.id.widgetStartTrackingBtn;
      ImageView widgetStartTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetStartTrackingBtn == null) {
        break missingId;
      }

      id = R.id.widgetStopTrackingBtn;
      ImageView widgetStopTrackingBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetStopTrackingBtn == null) {
        break missingId;
      }

      // Only the root cast is left unchecked here: a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view exception.
      return new WidgetLayoutBinding((FrameLayout) rootView, appwidgetIcon, buttons,
          currentTrackData, currentTrackDistance, currentTrackDuration, currentTrackVelocity,
          currentTrackVelocityContainer, lastTrackData, lastTrackDistance, lastTrackDuration,
          lastTrackVelocity, lastTrackVelocityContainer, widgetContainer, widgetPauseTrackingBtn,
          widgetResumeTrackingBtn, widgetSecondColumn, widgetStartTrackingBtn, widgetStopTrackingBtn);
    }
    // Example: if only widgetPauseTrackingBtn is absent, the fourteenth lookup breaks with id
    // equal to R.id.widgetPauseTrackingBtn. getResourceName then yields a name ending in
    // id/widgetPauseTrackingBtn, and the exception message is the fixed prefix followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
