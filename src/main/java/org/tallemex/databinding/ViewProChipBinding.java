/*
 * Inflates a chip layout with a badge image and exposes the chip, the badge and the root relative
 * layout. Both inflate overloads end in bind, which looks up badgeIV and then chip and reuses the
 * root as layout. It throws a NullPointerException carrying the resource name of the first missing
 * id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import org.tallemex.R;

public final class ViewProChipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeIV;

  @NonNull
  public final Chip chip;

  @NonNull
  public final RelativeLayout layout;

  private ViewProChipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeIV,
      @NonNull Chip chip, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.badgeIV = badgeIV;
    this.chip = chip;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout parameters come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pro_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.badgeIV;
      ImageView badgeIV = ViewBindings.findChildViewById(rootView, id);
      if (badgeIV == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so if badgeIV was found but chip is absent, the
      // thrown message names chip.
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The root stands in for the layout view, so layout and getRoot() are the same
      // RelativeLayout instance.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new ViewProChipBinding((RelativeLayout) rootView, badgeIV, chip, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
