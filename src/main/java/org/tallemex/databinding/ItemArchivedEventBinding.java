/*
 * Binds an item_archived_event layout, a LinearLayout root holding an image and a name text, to
 * typed fields. inflate builds the view tree and forwards it to bind. bind looks up each child by
 * id in a fixed order and throws, naming the first id it cannot find, so it never returns a
 * binding with a missing view.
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

import org.tallemex.R;

public final class ItemArchivedEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView archivedEventImage;

  @NonNull
  public final TextView archivedEventName;

  private ItemArchivedEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView archivedEventImage, @NonNull TextView archivedEventName) {
    this.rootView = rootView;
    this.archivedEventImage = archivedEventImage;
    this.archivedEventName = archivedEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchivedEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchivedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root; the parent only supplies layout params,
    // and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_archived_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchivedEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.archivedEventImage;
      // The lookup searches the views under rootView. A null here skips the return and falls
      // through to the exception.
      ImageView archivedEventImage = ViewBindings.findChildViewById(rootView, id);
      if (archivedEventImage == null) {
        break missingId;
      }

      id = R.id.archivedEventName;
      TextView archivedEventName = ViewBindings.findChildViewById(rootView, id);
      if (archivedEventName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ItemArchivedEventBinding((LinearLayout) rootView, archivedEventImage,
          archivedEventName);
    }
    // id still holds the last value assigned before the break. If the image was found but the text
    // was not, the message names archivedEventName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
