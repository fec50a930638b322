/*
 * Gives typed access to the item_tag_switch layout: a LinearLayout root with one SwitchMaterial.
 * The inflate overloads create the views and defer to bind. bind looks up the switch under the
 * given root and builds the binding, or throws with the switch's resource name when it is absent.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.tallemex.R;

public final class ItemTagSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial tagSwitch;

  private ItemTagSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial tagSwitch) {
    this.rootView = rootView;
    this.tagSwitch = tagSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflation only applies the parent's layout params, and attaching happens
    // through addView when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_tag_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagSwitchBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only failure the message can report is the tagSwitch ID.
    missingId: {
      id = R.id.tagSwitch;
      SwitchMaterial tagSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tagSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast even when the switch was found.
      return new ItemTagSwitchBinding((LinearLayout) rootView, tagSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
