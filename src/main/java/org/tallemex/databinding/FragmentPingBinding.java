/*
 * Binds the fragment_ping layout to typed fields for its buttons, text views, progress bar, list
 * and LinearLayout groups. inflate creates the layout and passes its root to bind. bind checks
 * twenty-four child ids in a fixed order and only then constructs the object, throwing and naming
 * the first id it cannot find. One field, ping, is not a child: it is the root RelativeLayout
 * itself, so it is the same object as getRoot's result.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.tallemex.R;

public final class FragmentPingBinding implements ViewBinding {
  /**
   * The same RelativeLayout object that bind also stores in ping.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton backToCampaign;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView buttonList;

  @NonNull
  public final MaterialButton cancelDiscovery;

  @NonNull
  public final TextView discoveryMessage;

  @NonNull
  public final ProgressBar discoveryProgress;

  @NonNull
  public final MaterialButton grant;

  @NonNull
  public final ImageView ivDiscovery;

  @NonNull
  public final MaterialButton link;

  @NonNull
  public final TextView linkedDebugMessage;

  @NonNull
  public final TextView linkedMessage;

  @NonNull
  public final MaterialButton linkedOk;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llBluetoothUnavailable;

  @NonNull
  public final LinearLayout llDiscovery;

  @NonNull
  public final LinearLayout llLinked;

  @NonNull
  public final LinearLayout llPermissions;

  @NonNull
  public final LinearLayout llUnlinked;

  /**
   * Not found by id. bind assigns it from the root itself, so changing its visibility or layout
   * changes the whole screen.
   */
  @NonNull
  public final RelativeLayout ping;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final MaterialButton turnOnBluetooth;

  @NonNull
  public final TextView tvMultiselect;

  @NonNull
  public final TextView tvNoButtonFound;

  @NonNull
  public final MaterialButton unlink;

  /**
   * The argument order must match the call at the end of bind. Several neighbouring parameters
   * share a type, such as the six LinearLayouts and the runs of MaterialButtons and TextViews, so
   * a swapped pair would still compile but bind views to the wrong fields.
   */
  private FragmentPingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton backToCampaign, @NonNull ImageView btnClose,
      @NonNull RecyclerView buttonList, @NonNull MaterialButton cancelDiscovery,
      @NonNull TextView discoveryMessage, @NonNull ProgressBar discoveryProgress,
      @NonNull MaterialButton grant, @NonNull ImageView ivDiscovery, @NonNull MaterialButton link,
      @NonNull TextView linkedDebugMessage, @NonNull TextView linkedMessage,
      @NonNull MaterialButton linkedOk, @NonNull LinearLayout llBluetooth,
      @NonNull LinearLayout llBluetoothUnavailable, @NonNull LinearLayout llDiscovery,
      @NonNull LinearLayout llLinked, @NonNull LinearLayout llPermissions,
      @NonNull LinearLayout llUnlinked, @NonNull RelativeLayout ping,
      @NonNull MaterialButton retry, @NonNull MaterialButton settings,
      @NonNull MaterialButton turnOnBluetooth, @NonNull TextView tvMultiselect,
      @NonNull TextView tvNoButtonFound, @NonNull MaterialButton unlink) {
    this.rootView = rootView;
    this.backToCampaign = backToCampaign;
    this.btnClose = btnClose;
    this.buttonList = buttonList;
    this.cancelDiscovery = cancelDiscovery;
    this.discoveryMessage = discoveryMessage;
    this.discoveryProgress = discoveryProgress;
    this.grant = grant;
    this.ivDiscovery = ivDiscovery;
    this.link = link;
    this.linkedDebugMessage = linkedDebugMessage;
    this.linkedMessage = linkedMessage;
    this.linkedOk = linkedOk;
    this.llBluetooth = llBluetooth;
    this.llBluetoothUnavailable = llBluetoothUnavailable;
    this.llDiscovery = llDiscovery;
    this.llLinked = llLinked;
    this.llPermissions = llPermissions;
    this.llUnlinked = llUnlinked;
    this.ping = ping;
    this.retry = retry;
    this.settings = settings;
    this.turnOnBluetooth = turnOnBluetooth;
    this.tvMultiselect = tvMultiselect;
    this.tvNoButtonFound = tvNoButtonFound;
    this.unlink = unlink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only supplies layout parameters, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_ping, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so for a layout lacking both grant and unlink the exception names
   * grant. rootView must be a RelativeLayout, or the cast that fills ping fails.
   */
  @NonNull
  public static FragmentPingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break always leaves the id of the view
      // just found missing.
      id = R.id.backToCampaign;
      MaterialButton backToCampaign = ViewBindings.findChildViewById(rootView, id);
      if (backToCampaign == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.buttonList;
      RecyclerView buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.cancelDiscovery;
      MaterialButton cancelDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (cancelDiscovery == null) {
        break missingId;
      }

      id = R.id.discoveryMessage;
      TextView discoveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (discoveryMessage == null) {
        break missingId;
      }

      id = R.id.discoveryProgress;
      ProgressBar discoveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (discoveryProgress == null) {
        break missingId;
      }

      id = R.id.grant;
      MaterialButton grant = ViewBindings.findChildViewById(rootView, id);
      if (grant == null) {
        break missingId;
      }

      id = R.id.ivDiscovery;
      ImageView ivDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscovery == null) {
        break missingId;
      }

      id = R.id.link;
      MaterialButton link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.linkedDebugMessage;
      TextView linkedDebugMessage = ViewBindings.findChildViewById(rootView, id);
      if (linkedDebugMessage == null) {
        break missingId;
      }

      id = R.id.linkedMessage;
      TextView linkedMessage = ViewBindings.findChildViewById(rootView, id);
      if (linkedMessage == null) {
        break missingId;
      }

      id = R.id.linkedOk;
      MaterialButton linkedOk = ViewBindings.findChildViewById(rootView, id);
      if (linkedOk == null) {
        break missingId;
      }

      id = R.id.llBluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.llBluetoothUnavailable;
      LinearLayout llBluetoothUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothUnavailable == null) {
        break missingId;
      }

      id = R.id.llDiscovery;
      LinearLayout llDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (llDiscovery == null) {
        break missingId;
      }

      id = R.id.llLinked;
      LinearLayout llLinked = ViewBindings.findChildViewById(rootView, id);
      if (llLinked == null) {
        break missingId;
      }

      id = R.id.llPermissions;
      LinearLayout llPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llPermissions == null) {
        break missingId;
      }

      id = R.id.llUnlinked;
      LinearLayout llUnlinked = ViewBindings.findChildViewById(rootView, id);
      if (llUnlinked == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root of another type throws
      // ClassCastException after the first eighteen children have been found and before retry is
      // checked. No id is stored for this step, which is why id still holds llUnlinked's value,
      // but nothing here can break out of the block.
      RelativeLayout ping = (RelativeLayout) rootView;

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.turnOnBluetooth;
      MaterialButton turnOnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBluetooth == null) {
        break missingId;
      }

      id = R.id.tvMultiselect;
      TextView tvMultiselect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiselect == null) {
        break missingId;
      }

      id = R.id.tvNoButtonFound;
      TextView tvNoButtonFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoButtonFound == null) {
        break missingId;
      }

      id = R.id.unlink;
      MaterialButton unlink = ViewBindings.findChildViewById(rootView, id);
      if (unlink == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so that argument and ping refer to one
      // object.
      return new FragmentPingBinding((RelativeLayout) rootView, backToCampaign, btnClose, buttonList,
          cancelDiscovery, discoveryMessage, discoveryProgress, grant, ivDiscovery, link,
          linkedDebugMessage, linkedMessage, linkedOk, llBluetooth, llBluetoothUnavailable,
          llDiscovery, llLinked, llPermissions, llUnlinked, ping, retry, settings, turnOnBluetooth,
          tvMultiselect, tvNoButtonFound, unlink);
    }
    // Turns the numeric id left by the break into its resource name, of the form
    // package:type/entry, so the thrown message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
