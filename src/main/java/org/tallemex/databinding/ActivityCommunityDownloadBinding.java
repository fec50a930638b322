/*
 * Binds the activity_community_download layout, which exposes only its RelativeLayout root and no
 * child views.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.tallemex.R;

public final class ActivityCommunityDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityCommunityDownloadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request.
    View root = inflater.inflate(R.layout.activity_community_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityDownloadBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root;
    // casting null would otherwise succeed and yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type fails this cast with ClassCastException.
    return new ActivityCommunityDownloadBinding((RelativeLayout) rootView);
  }
}
