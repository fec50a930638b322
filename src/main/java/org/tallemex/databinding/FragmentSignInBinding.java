/*
 * Wraps the inflated sign-in layout in an object whose final fields point straight at its views,
 * so callers reach each widget without doing their own id lookups. Both inflate overloads build
 * the view tree from R.layout.fragment_sign_in and pass its root to bind. bind looks up every
 * required child by id in a fixed order, checks each for null, and only then calls the private
 * constructor. A binding is therefore either complete, with every field set, or never built: the
 * first absent id ends bind with a NullPointerException naming that id. Fields are assigned once
 * in the constructor and never change afterwards.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.tallemex.R;
import org.tallemex.ui.auth.AppleSignInButton;
import org.tallemex.ui.auth.GoogleSignInButton;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Root of the tree. It is typed as RelativeLayout because bind casts the view it receives to
   * that type, and it is kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppleSignInButton appleSignInButton;

  @NonNull
  public final MaterialButton btnSkip;

  /**
   * Holds the nested binding that ContactUsLayoutBinding.bind builds from the view with id
   * contact, not the raw view, so that layout's children are reached through this field.
   */
  @NonNull
  public final ContactUsLayoutBinding contact;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView feature1;

  @NonNull
  public final TextView feature2;

  @NonNull
  public final GoogleSignInButton googleSignInButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final MaterialButton signInBtn;

  @NonNull
  public final TextView signInForgotPassword;

  @NonNull
  public final TextView signInNotMember;

  @NonNull
  public final TextInputEditText signInPassword;

  @NonNull
  public final TextInputLayout signInPasswordLayout;

  @NonNull
  public final TextInputEditText signInUsername;

  @NonNull
  public final TextInputLayout signInUsernameLayout;

  @NonNull
  public final TextView signUpTv;

  @NonNull
  public final LinearLayout signUpTvsContainer;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView tvTitle;

  private FragmentSignInBinding(@NonNull RelativeLayout rootView,
      @NonNull AppleSignInButton appleSignInButton, @NonNull MaterialButton btnSkip,
      @NonNull ContactUsLayoutBinding contact, @NonNull LinearLayout container,
      @NonNull TextView feature1, @NonNull TextView feature2,
      @NonNull GoogleSignInButton googleSignInButton, @NonNull RelativeLayout header,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull ScrollView scroller,
      @NonNull MaterialButton signInBtn, @NonNull TextView signInForgotPassword,
      @NonNull TextView signInNotMember, @NonNull TextInputEditText signInPassword,
      @NonNull TextInputLayout signInPasswordLayout, @NonNull TextInputEditText signInUsername,
      @NonNull TextInputLayout signInUsernameLayout, @NonNull TextView signUpTv,
      @NonNull LinearLayout signUpTvsContainer, @NonNull View spacer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appleSignInButton = appleSignInButton;
    this.btnSkip = btnSkip;
    this.contact = contact;
    this.container = container;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.googleSignInButton = googleSignInButton;
    this.header = header;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.scroller = scroller;
    this.signInBtn = signInBtn;
    this.signInForgotPassword = signInForgotPassword;
    this.signInNotMember = signInNotMember;
    this.signInPassword = signInPassword;
    this.signInPasswordLayout = signInPasswordLayout;
    this.signInUsername = signInUsername;
    this.signInUsernameLayout = signInUsernameLayout;
    this.signUpTv = signUpTv;
    this.signUpTvsContainer = signUpTvsContainer;
    this.spacer = spacer;
    this.tvTitle = tvTitle;
  }

  /**
   * Meets the ViewBinding contract by returning the root held since construction, the same
   * instance on every call. Every view held in the public fields lies inside this tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root is created without layout parameters from
   * any container, and the caller must add it to one.
   */
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the call
    // returns the layout's own root rather than parent. A non-null parent still lets the root's
    // layout attributes become parameters suited to that container.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. The root is added as the parent's last child before bind runs, so a layout missing
    // a required view throws after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root right away means a layout lacking any required id fails
    // here rather than at the first use of a field.
    return bind(root);
  }

  /**
   * Accepts any root view, not only one from inflate, as long as its tree has every required id.
   * The root must be a RelativeLayout because of the cast before the constructor call; otherwise a
   * ClassCastException follows.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Each step stores the id first and then looks it up, so when a lookup returns null and the
      // block is left, id still holds exactly that id. For example, if the first two views exist
      // but the view with id contact does not, id ends as R.id.contact and none of the later
      // lookups run.
      id = R.id.apple_sign_in_button;
      AppleSignInButton appleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (appleSignInButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.contact;
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups,
      // and it replaces the raw View in the constructor call.
      ContactUsLayoutBinding binding_contact = ContactUsLayoutBinding.bind(contact);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.feature1;
      TextView feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature2;
      TextView feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      GoogleSignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.scroller;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      MaterialButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_forgot_password;
      TextView signInForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (signInForgotPassword == null) {
        break missingId;
      }

      id = R.id.sign_in_not_member;
      TextView signInNotMember = ViewBindings.findChildViewById(rootView, id);
      if (signInNotMember == null) {
        break missingId;
      }

      id = R.id.sign_in_password;
      TextInputEditText signInPassword = ViewBindings.findChildViewById(rootView, id);
      if (signInPassword == null) {
        break missingId;
      }

      id = R.id.sign_in_password_layout;
      TextInputLayout signInPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_username;
      TextInputEditText signInUsername = ViewBindings.findChildViewById(rootView, id);
      if (signInUsername == null) {
        break missingId;
      }

      id = R.id.sign_in_username_layout;
      TextInputLayout signInUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInUsernameLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_tv;
      TextView signUpTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpTv == null) {
        break missingId;
      }

      id = R.id.sign_up_tvs_container;
      LinearLayout signUpTvsContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpTvsContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root itself is never looked up,
      // just cast.
      return new FragmentSignInBinding((RelativeLayout) rootView, appleSignInButton, btnSkip,
          binding_contact, container, feature1, feature2, googleSignInButton, header, ivClose,
          ivHeader, scroller, signInBtn, signInForgotPassword, signInNotMember, signInPassword,
          signInPasswordLayout, signInUsername, signInUsernameLayout, signUpTv, signUpTvsContainer,
          spacer, tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows an entry such as sign_in_password instead of a bare integer. The name comes from the
    // root's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on the return type, so
    // callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
