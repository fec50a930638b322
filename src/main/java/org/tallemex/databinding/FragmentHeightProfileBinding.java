/*
 * Wraps the root of the fragment_height_profile layout and keeps typed references to four of its
 * children, found once so callers read fields instead of searching the view tree. Callers either
 * inflate the layout through one of the two inflate overloads, both of which end in bind, or hand
 * an already inflated root straight to bind. bind throws a NullPointerException naming the first
 * child it cannot find, so any instance it returns has every field set.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;
import org.tallemex.view.charts.elevation.HeightProfileView;

public final class FragmentHeightProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeightProfileView heightProfileView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvElevationGain;

  @NonNull
  public final TextView tvElevationLoss;

  private FragmentHeightProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull HeightProfileView heightProfileView, @NonNull LinearLayout textContainer,
      @NonNull TextView tvElevationGain, @NonNull TextView tvElevationLoss) {
    this.rootView = rootView;
    this.heightProfileView = heightProfileView;
    this.textContainer = textContainer;
    this.tvElevationGain = tvElevationGain;
    this.tvElevationLoss = tvElevationLoss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // left false and done by addView below; this means attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_height_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightProfileBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.heightProfileView;
      HeightProfileView heightProfileView = ViewBindings.findChildViewById(rootView, id);
      if (heightProfileView == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvElevationGain;
      TextView tvElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationGain == null) {
        break missingId;
      }

      id = R.id.tvElevationLoss;
      TextView tvElevationLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvElevationLoss == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all four children were found.
      return new FragmentHeightProfileBinding((RelativeLayout) rootView, heightProfileView,
          textContainer, tvElevationGain, tvElevationLoss);
    }
    // Reached only through a break: if heightProfileView is found but textContainer is not, id
    // still holds R.id.textContainer, the message names it, and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
