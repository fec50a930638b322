/*
 * Wraps the root of the fragment_layer_selection layout and keeps typed references to three of its
 * children. The inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind can also be given an already inflated root. It looks the children up in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentLayerSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView handle;

  @NonNull
  public final LinearLayout layerSettingsLayout;

  @NonNull
  public final RecyclerView rvLayers;

  private FragmentLayerSelectionBinding(@NonNull LinearLayout rootView, @NonNull CardView handle,
      @NonNull LinearLayout layerSettingsLayout, @NonNull RecyclerView rvLayers) {
    this.rootView = rootView;
    this.handle = handle;
    this.layerSettingsLayout = layerSettingsLayout;
    this.rvLayers = rvLayers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to resolve the root's layout params against; the
    // caller attaches the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayerSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a null parent must not be
    // paired with attachToParent true.
    View root = inflater.inflate(R.layout.fragment_layer_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayerSelectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.handle;
      CardView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.layerSettingsLayout;
      LinearLayout layerSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (layerSettingsLayout == null) {
        break missingId;
      }

      id = R.id.rvLayers;
      RecyclerView rvLayers = ViewBindings.findChildViewById(rootView, id);
      if (rvLayers == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new FragmentLayerSelectionBinding((LinearLayout) rootView, handle,
          layerSettingsLayout, rvLayers);
    }
    // For example, a missing rvLayers leaves id at R.id.rvLayers, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
