/*
 * Gives typed access to the views of the sign-up layout: inflate builds the tree from
 * R.layout.fragment_sign_up, and bind finds each required child by id, stopping at the first one
 * absent. Two entries are not plain views. The views with ids contact and terms are each wrapped
 * in their own nested binding, and those bindings are what the contact and terms fields store. The
 * constructor runs only after every lookup and both nested binds have completed, so a finished
 * instance has all of its fields set. If any view is missing, no instance is made and a
 * NullPointerException names the missing id.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.tallemex.R;
import org.tallemex.ui.auth.AppleSignInButton;
import org.tallemex.ui.auth.GoogleSignInButton;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Private root, cast to RelativeLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppleSignInButton appleSignInButton;

  /**
   * A nested binding made by ContactUsLayoutBinding.bind from the view with id contact; its
   * children are reached through this object rather than by separate fields here.
   */
  @NonNull
  public final ContactUsLayoutBinding contact;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GoogleSignInButton googleSignInButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final TextView signInTv;

  @NonNull
  public final MaterialButton signUpBtn;

  @NonNull
  public final ImageView signUpCloseBTN;

  @NonNull
  public final TextInputEditText signUpEmail;

  @NonNull
  public final TextInputLayout signUpEmailLayout;

  @NonNull
  public final TextView signUpFeature1TV;

  @NonNull
  public final TextView signUpFeature2TV;

  @NonNull
  public final TextView signUpHasProfile;

  @NonNull
  public final SwitchMaterial signUpNewsletter;

  @NonNull
  public final TextInputEditText signUpPassword;

  @NonNull
  public final TextInputLayout signUpPasswordLayout;

  @NonNull
  public final LinearLayout signUpTvsContainer;

  @NonNull
  public final TextInputEditText signUpUsername;

  @NonNull
  public final TextInputLayout signUpUsernameLayout;

  @NonNull
  public final View spacer;

  /**
   * A second nested binding, made by AcceptTosPrivacyLayoutBinding.bind from the view with id
   * terms. It is the last value built before the constructor runs.
   */
  @NonNull
  public final AcceptTosPrivacyLayoutBinding terms;

  /**
   * Called only from bind once every argument is known to be non-null; each parameter is stored
   * unchanged into the field of the same name.
   */
  private FragmentSignUpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppleSignInButton appleSignInButton, @NonNull ContactUsLayoutBinding contact,
      @NonNull LinearLayout container, @NonNull GoogleSignInButton googleSignInButton,
      @NonNull RelativeLayout header, @NonNull ScrollView scroller, @NonNull TextView signInTv,
      @NonNull MaterialButton signUpBtn, @NonNull ImageView signUpCloseBTN,
      @NonNull TextInputEditText signUpEmail, @NonNull TextInputLayout signUpEmailLayout,
      @NonNull TextView signUpFeature1TV, @NonNull TextView signUpFeature2TV,
      @NonNull TextView signUpHasProfile, @NonNull SwitchMaterial signUpNewsletter,
      @NonNull TextInputEditText signUpPassword, @NonNull TextInputLayout signUpPasswordLayout,
      @NonNull LinearLayout signUpTvsContainer, @NonNull TextInputEditText signUpUsername,
      @NonNull TextInputLayout signUpUsernameLayout, @NonNull View spacer,
      @NonNull AcceptTosPrivacyLayoutBinding terms) {
    this.rootView = rootView;
    this.appleSignInButton = appleSignInButton;
    this.contact = contact;
    this.container = container;
    this.googleSignInButton = googleSignInButton;
    this.header = header;
    this.scroller = scroller;
    this.signInTv = signInTv;
    this.signUpBtn = signUpBtn;
    this.signUpCloseBTN = signUpCloseBTN;
    this.signUpEmail = signUpEmail;
    this.signUpEmailLayout = signUpEmailLayout;
    this.signUpFeature1TV = signUpFeature1TV;
    this.signUpFeature2TV = signUpFeature2TV;
    this.signUpHasProfile = signUpHasProfile;
    this.signUpNewsletter = signUpNewsletter;
    this.signUpPassword = signUpPassword;
    this.signUpPasswordLayout = signUpPasswordLayout;
    this.signUpTvsContainer = signUpTvsContainer;
    this.signUpUsername = signUpUsername;
    this.signUpUsernameLayout = signUpUsernameLayout;
    this.spacer = spacer;
    this.terms = terms;
  }

  /**
   * Returns the root stored at construction; all views referenced by the public fields are inside
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The root therefore gets no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this call returns the layout root itself. Passing a parent
    // here only lets the root's layout attributes be interpreted for that container.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it without a
    // check. The root joins the parent before bind, so a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id, whether or not it came from inflate. The
   * root must be a RelativeLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Every lookup first writes its id and then tests the result, so the value left in id is the
      // one that failed. For example, if sign_up_email is missing, id holds R.id.sign_up_email;
      // every lookup after it is skipped, including terms, so the terms binding is never built.
      id = R.id.apple_sign_in_button;
      AppleSignInButton appleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (appleSignInButton == null) {
        break missingId;
      }

      id = R.id.contact;
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      // The contact binding is built right after its view is found, in the middle of the sequence,
      // and it is passed on in place of the raw View.
      ContactUsLayoutBinding binding_contact = ContactUsLayoutBinding.bind(contact);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.scroller;
      ScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.sign_in_tv;
      TextView signInTv = ViewBindings.findChildViewById(rootView, id);
      if (signInTv == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      MaterialButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      // Each field name is the camel-case form of its id, so sign_up_email becomes signUpEmail,
      // while ids already written in camel case, such as signUpCloseBTN, keep their exact
      // spelling. Each id constant must therefore match the layout exactly.
      id = R.id.signUpCloseBTN;
      ImageView signUpCloseBTN = ViewBindings.findChildViewById(rootView, id);
      if (signUpCloseBTN == null) {
        break missingId;
      }

      id = R.id.sign_up_email;
      TextInputEditText signUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmail == null) {
        break missingId;
      }

      id = R.id.sign_up_email_layout;
      TextInputLayout signUpEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailLayout == null) {
        break missingId;
      }

      id = R.id.signUpFeature1TV;
      TextView signUpFeature1TV = ViewBindings.findChildViewById(rootView, id);
      if (signUpFeature1TV == null) {
        break missingId;
      }

      id = R.id.signUpFeature2TV;
      TextView signUpFeature2TV = ViewBindings.findChildViewById(rootView, id);
      if (signUpFeature2TV == null) {
        break missingId;
      }

      id = R.id.sign_up_has_profile;
      TextView signUpHasProfile = ViewBindings.findChildViewById(rootView, id);
      if (signUpHasProfile == null) {
        break missingId;
      }

      id = R.id.sign_up_newsletter;
      SwitchMaterial signUpNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (signUpNewsletter == null) {
        break missingId;
      }

      id = R.id.sign_up_password;
      TextInputEditText signUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassword == null) {
        break missingId;
      }

      id = R.id.sign_up_password_layout;
      TextInputLayout signUpPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_tvs_container;
      LinearLayout signUpTvsContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpTvsContainer == null) {
        break missingId;
      }

      id = R.id.sign_up_username;
      TextInputEditText signUpUsername = ViewBindings.findChildViewById(rootView, id);
      if (signUpUsername == null) {
        break missingId;
      }

      id = R.id.sign_up_username_layout;
      TextInputLayout signUpUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpUsernameLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.terms;
      View terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }
      // Built only after the other twenty-one lookups have succeeded, which makes terms the last
      // required view checked.
      AcceptTosPrivacyLayoutBinding binding_terms = AcceptTosPrivacyLayoutBinding.bind(terms);

      // Reached only when all twenty-two lookups found a view; the root is not looked up, only
      // cast.
      return new FragmentSignUpBinding((RelativeLayout) rootView, appleSignInButton, binding_contact,
          container, googleSignInButton, header, scroller, signInTv, signUpBtn, signUpCloseBTN,
          signUpEmail, signUpEmailLayout, signUpFeature1TV, signUpFeature2TV, signUpHasProfile,
          signUpNewsletter, signUpPassword, signUpPasswordLayout, signUpTvsContainer, signUpUsername,
          signUpUsernameLayout, spacer, binding_terms);
    }
    // Converts the failing id to its full package:type/entry resource name using the root's
    // Resources, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return promise, so no caller
    // ever holds a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
