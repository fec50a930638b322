package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.tallemex.R;

public final class ActivityOfflineMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final TabLayout offlineMapsTabLayout;

  @NonNull
  public final ViewPager2 offlineMapsViewPager;

  private ActivityOfflineMapsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar customToolbar,
      @NonNull TabLayout offlineMapsTabLayout, @NonNull ViewPager2 offlineMapsViewPager) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.offlineMapsTabLayout = offlineMapsTabLayout;
    this.offlineMapsViewPager = offlineMapsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.offlineMapsTabLayout;
      TabLayout offlineMapsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapsTabLayout == null) {
        break missingId;
      }

      id = R.id.offlineMapsViewPager;
      ViewPager2 offlineMapsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapsViewPager == null) {
        break missingId;
      }

      return new ActivityOfflineMapsBinding((LinearLayout) rootView, customToolbar,
          offlineMapsTabLayout, offlineMapsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
