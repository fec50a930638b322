/*
 * Binds the community_action_buttons_layout layout: a LinearLayout root holding two required
 * MaterialButtons, communityActionBtn and communityHideBtn. Both inflate overloads build the tree
 * and call bind, which finds both buttons by ID before creating the holder. bind throws a
 * NullPointerException naming the first missing button rather than returning an incomplete
 * binding.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.tallemex.R;

public final class CommunityActionButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view under this ID that is not a MaterialButton throws ClassCastException during bind
   * instead of being stored.
   */
  @NonNull
  public final MaterialButton communityActionBtn;

  @NonNull
  public final MaterialButton communityHideBtn;

  private CommunityActionButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton communityActionBtn, @NonNull MaterialButton communityHideBtn) {
    this.rootView = rootView;
    this.communityActionBtn = communityActionBtn;
    this.communityHideBtn = communityHideBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActionButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the LinearLayout itself. addView
    // below attaches it when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.community_action_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActionButtonsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // communityActionBtn is looked up before communityHideBtn. Each step stores its ID in id
    // first, so a failed lookup breaks to the throw with that ID ready for the message.
    missingId: {
      id = R.id.communityActionBtn;
      MaterialButton communityActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (communityActionBtn == null) {
        break missingId;
      }

      id = R.id.communityHideBtn;
      MaterialButton communityHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (communityHideBtn == null) {
        break missingId;
      }

      // Reached only when both buttons were found. The root cast throws ClassCastException if the
      // top view is not a LinearLayout.
      return new CommunityActionButtonsLayoutBinding((LinearLayout) rootView, communityActionBtn,
          communityHideBtn);
    }
    // The message names the resource whose lookup failed; getResourceName throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
