/*
 * Binds a layout that is a single ImageView. The inflate overloads feed the inflated root to bind,
 * which reuses the root as communityShareIV, so that field and getRoot are the same view.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.tallemex.R;

public final class CommunityShareViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView communityShareIV;

  private CommunityShareViewBinding(@NonNull ImageView rootView,
      @NonNull ImageView communityShareIV) {
    this.rootView = rootView;
    this.communityShareIV = communityShareIV;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params unless attachToParent is true, in which case
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.community_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityShareViewBinding bind(@NonNull View rootView) {
    // Nothing else would stop a null root before the cast, so it is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not an ImageView, this cast throws ClassCastException and no binding is
    // built.
    ImageView communityShareIV = (ImageView) rootView;

    return new CommunityShareViewBinding((ImageView) rootView, communityShareIV);
  }
}
