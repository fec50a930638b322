/*
 * Wraps the contact-us layout, a LinearLayout root with two TextViews, in an object with typed
 * references. inflate passes the inflated root to bind. bind reuses the root as contactUsContainer
 * and then finds each text view by id, throwing on the first one absent.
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

public final class ContactUsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactUsContainer;

  @NonNull
  public final TextView contactUsTv;

  @NonNull
  public final TextView problemTv;

  private ContactUsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactUsContainer, @NonNull TextView contactUsTv,
      @NonNull TextView problemTv) {
    this.rootView = rootView;
    this.contactUsContainer = contactUsContainer;
    this.contactUsTv = contactUsTv;
    this.problemTv = problemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.contact_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both text views exist. contactUsContainer and getRoot refer
      // to the same view.
      LinearLayout contactUsContainer = (LinearLayout) rootView;

      // contact_us_tv is looked up first, so if both text views are absent the message names
      // contact_us_tv and problem_tv is never searched.
      id = R.id.contact_us_tv;
      TextView contactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTv == null) {
        break missingId;
      }

      id = R.id.problem_tv;
      TextView problemTv = ViewBindings.findChildViewById(rootView, id);
      if (problemTv == null) {
        break missingId;
      }

      return new ContactUsLayoutBinding((LinearLayout) rootView, contactUsContainer, contactUsTv,
          problemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
