/*
 * Inflates the item_community_event layout, or takes a root that is already inflated, and keeps
 * typed references to its card root and ten child views so callers can fill them without looking
 * them up again. Both inflate overloads end in bind. bind resolves every child by ID in a fixed
 * order and calls the private constructor only after all of them are found, so a binding never
 * exists with a missing view. Every field is final and set once, and the binding holds no other
 * state.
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

import org.tallemex.R;

public final class ItemCommunityEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView eventDayTV;

  @NonNull
  public final TextView eventDescriptionTV;

  @NonNull
  public final ImageView eventHeaderIV;

  @NonNull
  public final TextView eventMonthTV;

  @NonNull
  public final TextView eventTitleTV;

  /**
   * Declared as a plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View highlight;

  @NonNull
  public final TextView tvEventExtra;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvTypeSeparator;

  /**
   * Private, and reached only from bind after every lookup has succeeded, so each argument is a
   * view that was actually found.
   */
  private ItemCommunityEventBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout calendarLayout, @NonNull TextView eventDayTV,
      @NonNull TextView eventDescriptionTV, @NonNull ImageView eventHeaderIV,
      @NonNull TextView eventMonthTV, @NonNull TextView eventTitleTV, @NonNull View highlight,
      @NonNull TextView tvEventExtra, @NonNull TextView tvEventType,
      @NonNull TextView tvTypeSeparator) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.eventDayTV = eventDayTV;
    this.eventDescriptionTV = eventDescriptionTV;
    this.eventHeaderIV = eventHeaderIV;
    this.eventMonthTV = eventMonthTV;
    this.eventTitleTV = eventTitleTV;
    this.highlight = highlight;
    this.tvEventExtra = tvEventExtra;
    this.tvEventType = tvEventType;
    this.tvTypeSeparator = tvTypeSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the new root detached. The root's layout_ attributes are then not
   * resolved against any parent's LayoutParams.
   */
  @NonNull
  public static ItemCommunityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Passing false
    // keeps it from attaching the root, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_community_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityEventBinding bind(@NonNull View rootView) {
    // The first child that cannot be found ends the lookup and is reported by its ID.
    int id;
    // A break from this labelled block skips the constructor and falls through to the error code,
    // with id still holding the ID whose lookup just failed.
    missingId: {
      id = R.id.calendarLayout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.eventDayTV;
      TextView eventDayTV = ViewBindings.findChildViewById(rootView, id);
      if (eventDayTV == null) {
        break missingId;
      }

      id = R.id.eventDescriptionTV;
      TextView eventDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionTV == null) {
        break missingId;
      }

      id = R.id.eventHeaderIV;
      ImageView eventHeaderIV = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderIV == null) {
        break missingId;
      }

      id = R.id.eventMonthTV;
      TextView eventMonthTV = ViewBindings.findChildViewById(rootView, id);
      if (eventMonthTV == null) {
        break missingId;
      }

      id = R.id.eventTitleTV;
      TextView eventTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTV == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.tvEventExtra;
      TextView tvEventExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvEventExtra == null) {
        break missingId;
      }

      id = R.id.tvEventType;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tvTypeSeparator;
      TextView tvTypeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSeparator == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so binding a root of another class throws
      // ClassCastException even after every child was found.
      return new ItemCommunityEventBinding((MaterialCardView) rootView, calendarLayout, eventDayTV,
          eventDescriptionTV, eventHeaderIV, eventMonthTV, eventTitleTV, highlight, tvEventExtra,
          tvEventType, tvTypeSeparator);
    }
    // The message carries the resource name, not the raw integer. For example, if calendarLayout
    // is found but eventDayTV is not, id was last set to R.id.eventDayTV, so that is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
