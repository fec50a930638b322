package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.tallemex.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView subSettingAbout;

  @NonNull
  public final TextView subSettingDescription;

  @NonNull
  public final SwitchMaterial subSettingSwitch;

  @NonNull
  public final TextView subSettingTextView;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar customToolbar, @NonNull ImageView infoIcon,
      @NonNull TextView subSettingAbout, @NonNull TextView subSettingDescription,
      @NonNull SwitchMaterial subSettingSwitch, @NonNull TextView subSettingTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.customToolbar = customToolbar;
    this.infoIcon = infoIcon;
    this.subSettingAbout = subSettingAbout;
    this.subSettingDescription = subSettingDescription;
    this.subSettingSwitch = subSettingSwitch;
    this.subSettingTextView = subSettingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.subSettingAbout;
      TextView subSettingAbout = ViewBindings.findChildViewById(rootView, id);
      if (subSettingAbout == null) {
        break missingId;
      }

      id = R.id.subSettingDescription;
      TextView subSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (subSettingDescription == null) {
        break missingId;
      }

      id = R.id.subSettingSwitch;
      SwitchMaterial subSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subSettingSwitch == null) {
        break missingId;
      }

      id = R.id.subSettingTextView;
      TextView subSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (subSettingTextView == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, appbar, customToolbar, infoIcon,
          subSettingAbout, subSettingDescription, subSettingSwitch, subSettingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
