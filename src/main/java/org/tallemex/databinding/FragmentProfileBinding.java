/*
 * Keeps direct references to the BcxMotionLayout root and thirteen more views of the
 * fragment_profile layout, so callers reach them without repeated lookups. inflate builds the tree
 * from the layout and hands it to bind, while bind can also be called on an existing tree. bind
 * finds each child by id in a fixed order and builds the instance only when every lookup succeeds;
 * otherwise it throws with the first missing id. One field, mlRoot, is not looked up at all but is
 * the root itself, so it and getRoot always return the same view.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.tallemex.R;
import org.tallemex.view.BcxMotionLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to BcxMotionLayout; the same object is also stored in mlRoot.
   */
  @NonNull
  private final BcxMotionLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final CardView cvBtnEdit;

  @NonNull
  public final CardView cvBtnSettings;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivHeaderImage;

  @NonNull
  public final ImageView ivPremiumBadge;

  @NonNull
  public final MaterialCardView mcInnerProfileAvatarHeader;

  @NonNull
  public final BcxMotionLayout mlRoot;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSummary;

  /**
   * Private, so every instance comes from bind, which passes rootView twice: once as rootView and
   * once as mlRoot.
   */
  private FragmentProfileBinding(@NonNull BcxMotionLayout rootView, @NonNull ImageView btnEdit,
      @NonNull ImageView btnSettings, @NonNull ConstraintLayout clHeaderContainer,
      @NonNull CardView cvBtnEdit, @NonNull CardView cvBtnSettings, @NonNull ImageView ivAvatar,
      @NonNull ShapeableImageView ivHeaderImage, @NonNull ImageView ivPremiumBadge,
      @NonNull MaterialCardView mcInnerProfileAvatarHeader, @NonNull BcxMotionLayout mlRoot,
      @NonNull RecyclerView rvProfile, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSummary) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnSettings = btnSettings;
    this.clHeaderContainer = clHeaderContainer;
    this.cvBtnEdit = cvBtnEdit;
    this.cvBtnSettings = cvBtnSettings;
    this.ivAvatar = ivAvatar;
    this.ivHeaderImage = ivHeaderImage;
    this.ivPremiumBadge = ivPremiumBadge;
    this.mcInnerProfileAvatarHeader = mcInnerProfileAvatarHeader;
    this.mlRoot = mlRoot;
    this.rvProfile = rvProfile;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public BcxMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root itself, which bind needs;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // A failed lookup leaves id set to the view just tried and breaks to the throw after the
    // block. The block can only exit that way or through the return at its end.
    missingId: {
      id = R.id.btn_edit;
      // findChildViewById searches under rootView's children and casts the match to ImageView, so
      // a differently typed view under this id throws ClassCastException.
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cv_btn_edit;
      CardView cvBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvBtnEdit == null) {
        break missingId;
      }

      id = R.id.cv_btn_settings;
      CardView cvBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvBtnSettings == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_header_image;
      ShapeableImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_premium_badge;
      ImageView ivPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumBadge == null) {
        break missingId;
      }

      id = R.id.mc_inner_profile_avatar_header;
      MaterialCardView mcInnerProfileAvatarHeader = ViewBindings.findChildViewById(rootView, id);
      if (mcInnerProfileAvatarHeader == null) {
        break missingId;
      }

      // mlRoot needs no lookup because the root itself fills that role. The cast comes after nine
      // lookups, so a missing earlier child is reported as a missing id before any
      // ClassCastException from a wrong root type.
      BcxMotionLayout mlRoot = (BcxMotionLayout) rootView;

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // This cast repeats the mlRoot cast on the same object, so it cannot fail once the earlier
      // one has passed.
      return new FragmentProfileBinding((BcxMotionLayout) rootView, btnEdit, btnSettings,
          clHeaderContainer, cvBtnEdit, cvBtnSettings, ivAvatar, ivHeaderImage, ivPremiumBadge,
          mcInnerProfileAvatarHeader, mlRoot, rvProfile, tvLogin, tvName, tvSummary);
    }
    // The id is converted to its full package:type/entry resource name. If only tv_summary were
    // missing, every other lookup would pass and the message would end in id/tv_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
