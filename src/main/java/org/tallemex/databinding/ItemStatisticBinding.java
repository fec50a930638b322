/*
 * Binds the item_statistic layout, whose root is itself a MaterialCardView, to typed fields for an
 * icon and two text views. The inflate overloads create the views and delegate to bind. bind
 * resolves the three children in a fixed order and builds the instance only if all three exist.
 * The fields and root are final, so an instance always refers to the same views it was bound to.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.tallemex.R;

public final class ItemStatisticBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView statisticIcon;

  @NonNull
  public final TextView statisticTitle;

  @NonNull
  public final TextView statisticValue;

  private ItemStatisticBinding(@NonNull MaterialCardView rootView, @NonNull ImageView statisticIcon,
      @NonNull TextView statisticTitle, @NonNull TextView statisticValue) {
    this.rootView = rootView;
    this.statisticIcon = statisticIcon;
    this.statisticTitle = statisticTitle;
    this.statisticValue = statisticValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order (icon, title, value), and the first one that returns null ends
    // the block. The remaining IDs are never checked, so one exception reports one missing view.
    missingId: {
      id = R.id.statisticIcon;
      ImageView statisticIcon = ViewBindings.findChildViewById(rootView, id);
      if (statisticIcon == null) {
        break missingId;
      }

      id = R.id.statisticTitle;
      TextView statisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticTitle == null) {
        break missingId;
      }

      id = R.id.statisticValue;
      TextView statisticValue = ViewBindings.findChildViewById(rootView, id);
      if (statisticValue == null) {
        break missingId;
      }

      // The passed view must itself be the MaterialCardView root, because the cast fails with a
      // ClassCastException for any other view type.
      return new ItemStatisticBinding((MaterialCardView) rootView, statisticIcon, statisticTitle,
          statisticValue);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message shows
    // a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
