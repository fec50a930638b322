/*
 * Binds the item_tag_editable layout, a RelativeLayout root holding an EditText tagName, delete
 * and save ImageViews, and a LinearLayout actions. The inflate overloads produce the tree and call
 * bind. bind finds the four children in declaration order and constructs the immutable binding
 * only when all of them resolve. Callers read the public fields to wire the name field and the two
 * image views, and use getRoot to place the whole row.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ItemTagEditableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ImageView tagDelete;

  @NonNull
  public final EditText tagName;

  @NonNull
  public final ImageView tagSave;

  private ItemTagEditableBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actions,
      @NonNull ImageView tagDelete, @NonNull EditText tagName, @NonNull ImageView tagSave) {
    this.rootView = rootView;
    this.actions = actions;
    this.tagDelete = tagDelete;
    this.tagName = tagName;
    this.tagSave = tagSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagEditableBinding bind(@NonNull View rootView) {
    int id;
    // The order is actions, tagDelete, tagName, tagSave. If both tagDelete and tagSave are absent,
    // only tagDelete is reported, because the block stops at the first null.
    missingId: {
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.tagDelete;
      ImageView tagDelete = ViewBindings.findChildViewById(rootView, id);
      if (tagDelete == null) {
        break missingId;
      }

      id = R.id.tagName;
      EditText tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tagSave;
      ImageView tagSave = ViewBindings.findChildViewById(rootView, id);
      if (tagSave == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; the child lookups do not check the
      // root's own type.
      return new ItemTagEditableBinding((RelativeLayout) rootView, actions, tagDelete, tagName,
          tagSave);
    }
    // This line runs only after a break, which means id always holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
