/*
 * Binds the activity_web layout. Either inflate overload builds the tree and passes it to bind,
 * which finds the web view and the toolbar by ID and returns a holder whose fields never change.
 * If a view is absent, bind throws and names the first one missing.
 */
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

import org.tallemex.R;
import org.tallemex.view.webview.InteractiveWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InteractiveWebView interactiveWebView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Always the same object as rootView; both come from the one cast of the root in bind.
   */
  @NonNull
  public final LinearLayout webRoot;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull InteractiveWebView interactiveWebView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout webRoot) {
    this.rootView = rootView;
    this.interactiveWebView = interactiveWebView;
    this.toolbar = toolbar;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and addView does the attaching. That addView
    // throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves its ID in id and breaks to the throw. interactiveWebView is
    // checked before toolbar, so when both are missing only interactiveWebView is named.
    missingId: {
      id = R.id.interactiveWebView;
      InteractiveWebView interactiveWebView = ViewBindings.findChildViewById(rootView, id);
      if (interactiveWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // webRoot is the root view itself, so it is taken by a cast instead of a search. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout webRoot = (LinearLayout) rootView;

      return new ActivityWebBinding((LinearLayout) rootView, interactiveWebView, toolbar, webRoot);
    }
    // The message carries the resource name of whichever ID was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
