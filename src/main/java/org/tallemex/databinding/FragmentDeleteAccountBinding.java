/*
 * Binds the delete account screen layout to typed fields: the app bar and toolbar, a scroll
 * container, four cards, the profile image, two text input layouts with their edit texts, five
 * text views, a progress indicator and the delete button. inflate loads
 * R.layout.fragment_delete_account and always passes its root to bind. bind resolves all nineteen
 * child views by id in a fixed order, casts the root to LinearLayoutCompat and stores everything
 * in final fields through the private constructor. The binding is all or nothing: one absent view
 * makes bind throw and no instance is created.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.tallemex.R;

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * This is the view bind was given, not svRoot. svRoot is a separate child found by id below it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout ablAppbar;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final AppCompatImageView ivProfilePic;

  @NonNull
  public final MaterialCardView mcvPassword;

  @NonNull
  public final MaterialCardView mcvProfilePicContainer;

  @NonNull
  public final MaterialCardView mcvReason;

  @NonNull
  public final MaterialCardView mcvThanks;

  @NonNull
  public final CircularProgressIndicator pbLoading;

  @NonNull
  public final NestedScrollView svRoot;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextInputEditText tietDeleteAccount;

  @NonNull
  public final TextInputEditText tietFeedback;

  @NonNull
  public final TextInputLayout tilDeleteAccount;

  @NonNull
  public final TextInputLayout tilFeedback;

  @NonNull
  public final AppCompatTextView tvDeleting;

  @NonNull
  public final AppCompatTextView tvEnterPwExplain;

  @NonNull
  public final AppCompatTextView tvFeedbackExplain;

  @NonNull
  public final AppCompatTextView tvThanks;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. The argument order must match the call in bind: many adjacent
   * parameters share a type, such as the four cards, the two edit texts, the two input layouts and
   * the five text views, so a swap would still compile.
   */
  private FragmentDeleteAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout ablAppbar, @NonNull MaterialButton btnDeleteAccount,
      @NonNull AppCompatImageView ivProfilePic, @NonNull MaterialCardView mcvPassword,
      @NonNull MaterialCardView mcvProfilePicContainer, @NonNull MaterialCardView mcvReason,
      @NonNull MaterialCardView mcvThanks, @NonNull CircularProgressIndicator pbLoading,
      @NonNull NestedScrollView svRoot, @NonNull Toolbar tbToolbar,
      @NonNull TextInputEditText tietDeleteAccount, @NonNull TextInputEditText tietFeedback,
      @NonNull TextInputLayout tilDeleteAccount, @NonNull TextInputLayout tilFeedback,
      @NonNull AppCompatTextView tvDeleting, @NonNull AppCompatTextView tvEnterPwExplain,
      @NonNull AppCompatTextView tvFeedbackExplain, @NonNull AppCompatTextView tvThanks,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.ablAppbar = ablAppbar;
    this.btnDeleteAccount = btnDeleteAccount;
    this.ivProfilePic = ivProfilePic;
    this.mcvPassword = mcvPassword;
    this.mcvProfilePicContainer = mcvProfilePicContainer;
    this.mcvReason = mcvReason;
    this.mcvThanks = mcvThanks;
    this.pbLoading = pbLoading;
    this.svRoot = svRoot;
    this.tbToolbar = tbToolbar;
    this.tietDeleteAccount = tietDeleteAccount;
    this.tietFeedback = tietFeedback;
    this.tilDeleteAccount = tilDeleteAccount;
    this.tilFeedback = tilFeedback;
    this.tvDeleting = tvDeleting;
    this.tvEnterPwExplain = tvEnterPwExplain;
    this.tvFeedbackExplain = tvFeedbackExplain;
    this.tvThanks = tvThanks;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The manual addView below attaches
    // the root instead, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run one id at a time in the order of the fields. Each assignment to id happens
    // before its search, so a break always leaves id naming the view that was missing.
    missingId: {
      id = R.id.abl_appbar;
      AppBarLayout ablAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ablAppbar == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      AppCompatImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.mcv_password;
      MaterialCardView mcvPassword = ViewBindings.findChildViewById(rootView, id);
      if (mcvPassword == null) {
        break missingId;
      }

      id = R.id.mcv_profile_pic_container;
      MaterialCardView mcvProfilePicContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcvProfilePicContainer == null) {
        break missingId;
      }

      id = R.id.mcv_reason;
      MaterialCardView mcvReason = ViewBindings.findChildViewById(rootView, id);
      if (mcvReason == null) {
        break missingId;
      }

      id = R.id.mcv_thanks;
      MaterialCardView mcvThanks = ViewBindings.findChildViewById(rootView, id);
      if (mcvThanks == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CircularProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // sv_root is a child found by id, not the layout root; the root itself is only cast in the
      // return statement.
      id = R.id.sv_root;
      NestedScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      // The text input layouts and their edit texts are found independently under rootView, so
      // nothing here checks that an edit text is nested inside its layout.
      id = R.id.tiet_delete_account;
      TextInputEditText tietDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tietDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tiet_feedback;
      TextInputEditText tietFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tietFeedback == null) {
        break missingId;
      }

      id = R.id.til_delete_account;
      TextInputLayout tilDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tilDeleteAccount == null) {
        break missingId;
      }

      id = R.id.til_feedback;
      TextInputLayout tilFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tilFeedback == null) {
        break missingId;
      }

      id = R.id.tv_deleting;
      AppCompatTextView tvDeleting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleting == null) {
        break missingId;
      }

      id = R.id.tv_enter_pw_explain;
      AppCompatTextView tvEnterPwExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPwExplain == null) {
        break missingId;
      }

      id = R.id.tv_feedback_explain;
      AppCompatTextView tvFeedbackExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackExplain == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      AppCompatTextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed. A root that is not a
      // LinearLayoutCompat therefore fails with ClassCastException rather than with the
      // missing-view error.
      return new FragmentDeleteAccountBinding((LinearLayoutCompat) rootView, ablAppbar,
          btnDeleteAccount, ivProfilePic, mcvPassword, mcvProfilePicContainer, mcvReason, mcvThanks,
          pbLoading, svRoot, tbToolbar, tietDeleteAccount, tietFeedback, tilDeleteAccount,
          tilFeedback, tvDeleting, tvEnterPwExplain, tvFeedbackExplain, tvThanks, tvUserName);
    }
    // Reached only through a break. For example, with both tb_toolbar and tv_thanks absent,
    // tb_toolbar is reported because it is checked earlier; once that view exists, the next bind
    // would report tv_thanks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
