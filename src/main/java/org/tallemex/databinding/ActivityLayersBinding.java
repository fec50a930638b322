package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.tallemex.R;

public final class ActivityLayersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarTop;

  @NonNull
  public final RecyclerView layersRV;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLayersBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarTop,
      @NonNull RecyclerView layersRV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarTop = appBarTop;
    this.layersRV = layersRV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBarTop;
      AppBarLayout appBarTop = ViewBindings.findChildViewById(rootView, id);
      if (appBarTop == null) {
        break missingId;
      }

      id = R.id.layersRV;
      RecyclerView layersRV = ViewBindings.findChildViewById(rootView, id);
      if (layersRV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLayersBinding((LinearLayout) rootView, appBarTop, layersRV, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
