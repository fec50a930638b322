/*
 * Binds view_go_premium: a RelativeLayout root holding an image view and three text views, held in
 * final fields. inflate builds the tree and calls bind. bind resolves alertHolder, dismissBTN,
 * goPremiumBTN and msg in that order, and either returns the holder or throws naming the first
 * absent id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ViewGoPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertHolder;

  @NonNull
  public final TextView dismissBTN;

  @NonNull
  public final TextView goPremiumBTN;

  @NonNull
  public final TextView msg;

  private ViewGoPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alertHolder,
      @NonNull TextView dismissBTN, @NonNull TextView goPremiumBTN, @NonNull TextView msg) {
    this.rootView = rootView;
    this.alertHolder = alertHolder;
    this.dismissBTN = dismissBTN;
    this.goPremiumBTN = goPremiumBTN;
    this.msg = msg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to by the inflater; this keeps
    // root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.view_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoPremiumBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // A break leaves id at the failed lookup. If only msg is absent, the three earlier lookups
    // succeed and the message names R.id.msg.
    missingId: {
      id = R.id.alertHolder;
      ImageView alertHolder = ViewBindings.findChildViewById(rootView, id);
      if (alertHolder == null) {
        break missingId;
      }

      id = R.id.dismissBTN;
      TextView dismissBTN = ViewBindings.findChildViewById(rootView, id);
      if (dismissBTN == null) {
        break missingId;
      }

      id = R.id.goPremiumBTN;
      TextView goPremiumBTN = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumBTN == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; all four children are non-null by this
      // point.
      return new ViewGoPremiumBinding((RelativeLayout) rootView, alertHolder, dismissBTN,
          goPremiumBTN, msg);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
