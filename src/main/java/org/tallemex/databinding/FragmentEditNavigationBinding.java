/*
 * Holds typed references to the thirty views the fragment_edit_navigation layout must contain, so
 * callers use fields instead of repeated id lookups. A caller either inflates the layout through
 * one of the inflate overloads, which hand the new root to bind, or calls bind on a root it
 * already has. bind looks up each required id below the root in a fixed order. It wraps four of
 * the found views in their own binding types and builds the object only when every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find. All fields are final and
 * are set once by the private constructor.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.tallemex.R;
import org.tallemex.view.BannerView;
import org.tallemex.view.charts.elevation.HeightProfileView;
import org.tallemex.view.pro.ProChip;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentEditNavigationBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot as its concrete
   * CoordinatorLayout type. bind casts the view it receives to this type, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BannerView bikeSharingUnavailable;

  @NonNull
  public final MaterialButton btnProfile;

  @NonNull
  public final FloatingActionButton btnStart;

  @NonNull
  public final Chip chipRenameRoute;

  @NonNull
  public final ProChip chipSaveRoute;

  @NonNull
  public final Chip chipShareRoute;

  /**
   * Not a view but the binding object for the subtree found under
   * container_bike_sharing_info_sheet. The views inside that subtree are reached through this
   * object's own fields.
   */
  @NonNull
  public final ContainerBikeSharingInfoSheetBinding containerBikeSharingInfoSheet;

  /**
   * Also a binding object, built in bind from the view found under container_route_info_sheet.
   */
  @NonNull
  public final ContainerRouteInfoSheetBinding containerRouteInfoSheet;

  @NonNull
  public final RelativeLayout containerTop;

  /**
   * Binding object built from the view under goPremiumPopUp, not the raw view itself.
   */
  @NonNull
  public final ViewGoPremiumBinding goPremiumPopUp;

  @NonNull
  public final HeightProfileView heightProfileView;

  @NonNull
  public final LinearLayout infoSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llElevationDataExtra;

  @NonNull
  public final FrameLayout pickerFragmentContainer;

  @NonNull
  public final LinearLayout pickerSheet;

  @NonNull
  public final ImageView pickerSheetHandle;

  /**
   * Binding object wrapping the view found under placeSheet.
   */
  @NonNull
  public final LocationOverviewBottomSheetBinding placeSheet;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  @NonNull
  public final ChipGroup saveAndShareChips;

  @NonNull
  public final Chip settingAvoidBumpy;

  @NonNull
  public final Chip settingMotor;

  @NonNull
  public final Chip settingRails;

  @NonNull
  public final Chip settingShortcuts;

  @NonNull
  public final ChipGroup settingsChips;

  @NonNull
  public final RecyclerView stopsList;

  @NonNull
  public final TextView tvStandaloneElevationGain;

  @NonNull
  public final TextView tvStandaloneElevationLoss;

  @NonNull
  public final Chip useBikeSharing;

  /**
   * Only stores the references. bind, its sole caller, has already checked that every argument is
   * non-null.
   */
  private FragmentEditNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BannerView bikeSharingUnavailable, @NonNull MaterialButton btnProfile,
      @NonNull FloatingActionButton btnStart, @NonNull Chip chipRenameRoute,
      @NonNull ProChip chipSaveRoute, @NonNull Chip chipShareRoute,
      @NonNull ContainerBikeSharingInfoSheetBinding containerBikeSharingInfoSheet,
      @NonNull ContainerRouteInfoSheetBinding containerRouteInfoSheet,
      @NonNull RelativeLayout containerTop, @NonNull ViewGoPremiumBinding goPremiumPopUp,
      @NonNull HeightProfileView heightProfileView, @NonNull LinearLayout infoSheet,
      @NonNull ImageView ivBack, @NonNull LinearLayout llElevationDataExtra,
      @NonNull FrameLayout pickerFragmentContainer, @NonNull LinearLayout pickerSheet,
      @NonNull ImageView pickerSheetHandle, @NonNull LocationOverviewBottomSheetBinding placeSheet,
      @NonNull LinearProgressIndicator progress, @NonNull ConstraintLayout recyclerContainer,
      @NonNull ChipGroup saveAndShareChips, @NonNull Chip settingAvoidBumpy,
      @NonNull Chip settingMotor, @NonNull Chip settingRails, @NonNull Chip settingShortcuts,
      @NonNull ChipGroup settingsChips, @NonNull RecyclerView stopsList,
      @NonNull TextView tvStandaloneElevationGain, @NonNull TextView tvStandaloneElevationLoss,
      @NonNull Chip useBikeSharing) {
    this.rootView = rootView;
    this.bikeSharingUnavailable = bikeSharingUnavailable;
    this.btnProfile = btnProfile;
    this.btnStart = btnStart;
    this.chipRenameRoute = chipRenameRoute;
    this.chipSaveRoute = chipSaveRoute;
    this.chipShareRoute = chipShareRoute;
    this.containerBikeSharingInfoSheet = containerBikeSharingInfoSheet;
    this.containerRouteInfoSheet = containerRouteInfoSheet;
    this.containerTop = containerTop;
    this.goPremiumPopUp = goPremiumPopUp;
    this.heightProfileView = heightProfileView;
    this.infoSheet = infoSheet;
    this.ivBack = ivBack;
    this.llElevationDataExtra = llElevationDataExtra;
    this.pickerFragmentContainer = pickerFragmentContainer;
    this.pickerSheet = pickerSheet;
    this.pickerSheetHandle = pickerSheetHandle;
    this.placeSheet = placeSheet;
    this.progress = progress;
    this.recyclerContainer = recyclerContainer;
    this.saveAndShareChips = saveAndShareChips;
    this.settingAvoidBumpy = settingAvoidBumpy;
    this.settingMotor = settingMotor;
    this.settingRails = settingRails;
    this.settingShortcuts = settingShortcuts;
    this.settingsChips = settingsChips;
    this.stopsList = stopsList;
    this.tvStandaloneElevationGain = tvStandaloneElevationGain;
    this.tvStandaloneElevationLoss = tvStandaloneElevationLoss;
    this.useBikeSharing = useBikeSharing;
  }

  /**
   * Returns the same root instance that was passed to bind, narrowed from View to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root layout parameters are not resolved against any
   * container, and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentEditNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so parent only supplies matching layout parameters.
   * The root is then added to parent here when attachToParent is true.
   */
  @NonNull
  public static FragmentEditNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_navigation, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView,
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check ids; bind is what enforces that every required view exists.
    return bind(root);
  }

  /**
   * Resolves each required id below rootView and throws if any is absent. rootView must be a
   * CoordinatorLayout whose hierarchy carries all thirty ids, such as the root of this layout.
   */
  @NonNull
  public static FragmentEditNavigationBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break out of the block, it still holds the id of
    // the view that was not found.
    int id;
    // Labeled block used as a forward jump. Any failed lookup breaks to the error path after the
    // block, and success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.bikeSharingUnavailable;
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported even when several are absent. For example, if both btnStart and ivBack were
      // missing, the message would name btnStart, and ivBack would never be searched.
      BannerView bikeSharingUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (bikeSharingUnavailable == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      MaterialButton btnProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnStart;
      FloatingActionButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.chipRenameRoute;
      Chip chipRenameRoute = ViewBindings.findChildViewById(rootView, id);
      if (chipRenameRoute == null) {
        break missingId;
      }

      id = R.id.chipSaveRoute;
      ProChip chipSaveRoute = ViewBindings.findChildViewById(rootView, id);
      if (chipSaveRoute == null) {
        break missingId;
      }

      id = R.id.chipShareRoute;
      Chip chipShareRoute = ViewBindings.findChildViewById(rootView, id);
      if (chipShareRoute == null) {
        break missingId;
      }

      id = R.id.container_bike_sharing_info_sheet;
      // Found as a plain View because it is handed to a nested binding rather than stored
      // directly.
      View containerBikeSharingInfoSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerBikeSharingInfoSheet == null) {
        break missingId;
      }
      // The nested bind checks the ids inside this subtree and can throw its own exception for a
      // view missing there, before the outer lookups below continue.
      ContainerBikeSharingInfoSheetBinding binding_containerBikeSharingInfoSheet = ContainerBikeSharingInfoSheetBinding.bind(containerBikeSharingInfoSheet);

      id = R.id.container_route_info_sheet;
      View containerRouteInfoSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerRouteInfoSheet == null) {
        break missingId;
      }
      ContainerRouteInfoSheetBinding binding_containerRouteInfoSheet = ContainerRouteInfoSheetBinding.bind(containerRouteInfoSheet);

      id = R.id.containerTop;
      RelativeLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.goPremiumPopUp;
      View goPremiumPopUp = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumPopUp == null) {
        break missingId;
      }
      ViewGoPremiumBinding binding_goPremiumPopUp = ViewGoPremiumBinding.bind(goPremiumPopUp);

      id = R.id.heightProfileView;
      HeightProfileView heightProfileView = ViewBindings.findChildViewById(rootView, id);
      if (heightProfileView == null) {
        break missingId;
      }

      id = R.id.infoSheet;
      LinearLayout infoSheet = ViewBindings.findChildViewById(rootView, id);
      if (infoSheet == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llElevationDataExtra;
      LinearLayout llElevationDataExtra = ViewBindings.findChildViewById(rootView, id);
      if (llElevationDataExtra == null) {
        break missingId;
      }

      id = R.id.pickerFragmentContainer;
      FrameLayout pickerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pickerSheet;
      LinearLayout pickerSheet = ViewBindings.findChildViewById(rootView, id);
      if (pickerSheet == null) {
        break missingId;
      }

      id = R.id.pickerSheetHandle;
      ImageView pickerSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (pickerSheetHandle == null) {
        break missingId;
      }

      id = R.id.placeSheet;
      View placeSheet = ViewBindings.findChildViewById(rootView, id);
      if (placeSheet == null) {
        break missingId;
      }
      // Same wrapping step as for the other subtrees. A failure inside
      // LocationOverviewBottomSheetBinding.bind stops this method before progress is looked up.
      LocationOverviewBottomSheetBinding binding_placeSheet = LocationOverviewBottomSheetBinding.bind(placeSheet);

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerContainer;
      ConstraintLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.saveAndShareChips;
      ChipGroup saveAndShareChips = ViewBindings.findChildViewById(rootView, id);
      if (saveAndShareChips == null) {
        break missingId;
      }

      id = R.id.settingAvoidBumpy;
      Chip settingAvoidBumpy = ViewBindings.findChildViewById(rootView, id);
      if (settingAvoidBumpy == null) {
        break missingId;
      }

      id = R.id.settingMotor;
      Chip settingMotor = ViewBindings.findChildViewById(rootView, id);
      if (settingMotor == null) {
        break missingId;
      }

      id = R.id.settingRails;
      Chip settingRails = ViewBindings.findChildViewById(rootView, id);
      if (settingRails == null) {
        break missingId;
      }

      id = R.id.settingShortcuts;
      Chip settingShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (settingShortcuts == null) {
        break missingId;
      }

      id = R.id.settingsChips;
      ChipGroup settingsChips = ViewBindings.findChildViewById(rootView, id);
      if (settingsChips == null) {
        break missingId;
      }

      id = R.id.stopsList;
      RecyclerView stopsList = ViewBindings.findChildViewById(rootView, id);
      if (stopsList == null) {
        break missingId;
      }

      id = R.id.tvStandaloneElevationGain;
      TextView tvStandaloneElevationGain = ViewBindings.findChildViewById(rootView, id);
      if (tvStandaloneElevationGain == null) {
        break missingId;
      }

      id = R.id.tvStandaloneElevationLoss;
      TextView tvStandaloneElevationLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStandaloneElevationLoss == null) {
        break missingId;
      }

      id = R.id.useBikeSharing;
      Chip useBikeSharing = ViewBindings.findChildViewById(rootView, id);
      if (useBikeSharing == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The cast narrows rootView to
      // CoordinatorLayout, and each wrapped subtree is passed as its binding object rather than as
      // the raw view.
      return new FragmentEditNavigationBinding((CoordinatorLayout) rootView, bikeSharingUnavailable,
          btnProfile, btnStart, chipRenameRoute, chipSaveRoute, chipShareRoute,
          binding_containerBikeSharingInfoSheet, binding_containerRouteInfoSheet, containerTop,
          binding_goPremiumPopUp, heightProfileView, infoSheet, ivBack, llElevationDataExtra,
          pickerFragmentContainer, pickerSheet, pickerSheetHandle, binding_placeSheet, progress,
          recyclerContainer, saveAndShareChips, settingAvoidBumpy, settingMotor, settingRails,
          settingShortcuts, settingsChips, stopsList, tvStandaloneElevationGain,
          tvStandaloneElevationLoss, useBikeSharing);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable. This local String can share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
