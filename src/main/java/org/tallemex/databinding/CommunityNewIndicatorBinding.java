/*
 * Binds a layout whose only view is its root TextView. No child lookup is done, so newIndicator
 * and getRoot return the same object.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.tallemex.R;

public final class CommunityNewIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView newIndicator;

  private CommunityNewIndicatorBinding(@NonNull TextView rootView, @NonNull TextView newIndicator) {
    this.rootView = rootView;
    this.newIndicator = newIndicator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityNewIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityNewIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.community_new_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityNewIndicatorBinding bind(@NonNull View rootView) {
    // With no lookup to fail first, a null root is caught here and gives a NullPointerException
    // with message "rootView" instead of a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    TextView newIndicator = (TextView) rootView;

    return new CommunityNewIndicatorBinding((TextView) rootView, newIndicator);
  }
}
