/*
 * Gives typed access to the views of the activity_track layout, so callers need no per-view
 * lookups. Both inflate overloads build the view tree from that layout and hand it to bind. bind
 * finds each required view by ID, wraps six included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. An instance exists only after every listed view
 * has been found; otherwise bind throws and returns nothing partial. Every field is final, so a
 * binding never changes after creation, and getRoot returns the LinearLayout at the top of the
 * tree.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import org.tallemex.R;
import org.tallemex.view.ToggleableScrollView;
import org.tallemex.view.pro.ProChip;

public final class ActivityTrackBinding implements ViewBinding {
  /**
   * The top of the bound tree, readable only through getRoot. Its type is LinearLayout because
   * bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object of an included sub-layout, built by SavedCo2ViewBinding.bind, not a
   * view itself. The fields dailyGoals, goPremiumPopUp, heightProfile, speed and statistics hold
   * nested bindings in the same way.
   */
  @NonNull
  public final SavedCo2ViewBinding carbon;

  @NonNull
  public final HorizontalScrollView chipsScrollView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final DailyGoalsViewBinding dailyGoals;

  @NonNull
  public final Chip debugChip;

  @NonNull
  public final FloatingActionButton fabPingLogo;

  @NonNull
  public final FloatingActionButton fabReset;

  @NonNull
  public final ProChip favourChip;

  @NonNull
  public final ViewGoPremiumBinding goPremiumPopUp;

  @NonNull
  public final Chip gpxExport;

  @NonNull
  public final FragmentHeightProfileBinding heightProfile;

  @NonNull
  public final ImageView isNotABikeTrack;

  @NonNull
  public final CoordinatorLayout mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView ping;

  @NonNull
  public final Chip removeChip;

  @NonNull
  public final ProChip renameChip;

  @NonNull
  public final Chip resumeChip;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final Chip routeChip;

  @NonNull
  public final ToggleableScrollView scrollView;

  @NonNull
  public final Chip shareChip;

  @NonNull
  public final FragmentSpeedChartBinding speed;

  @NonNull
  public final StatisticsViewBinding statistics;

  @NonNull
  public final ChipGroup tagsChipGroup;

  @NonNull
  public final HorizontalScrollView tagsScrollView;

  @NonNull
  public final TextView trackTimeRange;

  @NonNull
  public final TextView trackTitle;

  /**
   * Private, so bind is the only way to get an instance. Arguments are stored unchanged. bind must
   * pass them in exactly this order: many share a type, such as the Chip, ImageView and
   * HorizontalScrollView parameters, and a swap among them would still compile.
   */
  private ActivityTrackBinding(@NonNull LinearLayout rootView, @NonNull SavedCo2ViewBinding carbon,
      @NonNull HorizontalScrollView chipsScrollView, @NonNull ImageView closeBtn,
      @NonNull DailyGoalsViewBinding dailyGoals, @NonNull Chip debugChip,
      @NonNull FloatingActionButton fabPingLogo, @NonNull FloatingActionButton fabReset,
      @NonNull ProChip favourChip, @NonNull ViewGoPremiumBinding goPremiumPopUp,
      @NonNull Chip gpxExport, @NonNull FragmentHeightProfileBinding heightProfile,
      @NonNull ImageView isNotABikeTrack, @NonNull CoordinatorLayout mapContainer,
      @NonNull MapView mapView, @NonNull ImageView ping, @NonNull Chip removeChip,
      @NonNull ProChip renameChip, @NonNull Chip resumeChip, @NonNull RelativeLayout rlLoading,
      @NonNull Chip routeChip, @NonNull ToggleableScrollView scrollView, @NonNull Chip shareChip,
      @NonNull FragmentSpeedChartBinding speed, @NonNull StatisticsViewBinding statistics,
      @NonNull ChipGroup tagsChipGroup, @NonNull HorizontalScrollView tagsScrollView,
      @NonNull TextView trackTimeRange, @NonNull TextView trackTitle) {
    this.rootView = rootView;
    this.carbon = carbon;
    this.chipsScrollView = chipsScrollView;
    this.closeBtn = closeBtn;
    this.dailyGoals = dailyGoals;
    this.debugChip = debugChip;
    this.fabPingLogo = fabPingLogo;
    this.fabReset = fabReset;
    this.favourChip = favourChip;
    this.goPremiumPopUp = goPremiumPopUp;
    this.gpxExport = gpxExport;
    this.heightProfile = heightProfile;
    this.isNotABikeTrack = isNotABikeTrack;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.ping = ping;
    this.removeChip = removeChip;
    this.renameChip = renameChip;
    this.resumeChip = resumeChip;
    this.rlLoading = rlLoading;
    this.routeChip = routeChip;
    this.scrollView = scrollView;
    this.shareChip = shareChip;
    this.speed = speed;
    this.statistics = statistics;
    this.tagsChipGroup = tagsChipGroup;
    this.tagsScrollView = tagsScrollView;
    this.trackTimeRange = trackTimeRange;
    this.trackTitle = trackTitle;
  }

  /**
   * Returns the same object on every call: the view that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no LayoutParams from a
   * container and stays detached.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies LayoutParams, then adds the
   * root itself when attachToParent is true. This keeps the value passed to bind equal to the
   * layout's own top view, not the parent that LayoutInflater returns when it attaches. A null
   * parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a missing ID here means the layout and this class
    // do not match.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout that holds all
   * twenty-eight IDs looked up below.
   */
  @NonNull
  public static ActivityTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for twenty-eight nested ifs. Each step first stores its resource
    // ID in id; a null lookup then breaks out past the return to the throw, with id still naming
    // the view that failed. Lookups run in field order, so only the first missing view is
    // reported. For example, if carbon is found but chipsScrollView is not, id holds
    // R.id.chipsScrollView and the message names that resource.
    missingId: {
      id = R.id.carbon;
      // An included sub-layout is first found as a plain View and null-checked. A missing include
      // is therefore reported under this ID before any nested binding is attempted.
      View carbon = ViewBindings.findChildViewById(rootView, id);
      if (carbon == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. Anything it raises
      // surfaces ahead of a missing view further down, and if a later lookup fails this object is
      // simply dropped.
      SavedCo2ViewBinding binding_carbon = SavedCo2ViewBinding.bind(carbon);

      id = R.id.chipsScrollView;
      // findChildViewById returns null when no view under rootView has the ID. Its result takes
      // its type from the variable it is assigned to, so a view of another class under this ID
      // throws ClassCastException here instead of giving null.
      HorizontalScrollView chipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipsScrollView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dailyGoals;
      View dailyGoals = ViewBindings.findChildViewById(rootView, id);
      if (dailyGoals == null) {
        break missingId;
      }
      DailyGoalsViewBinding binding_dailyGoals = DailyGoalsViewBinding.bind(dailyGoals);

      id = R.id.debugChip;
      Chip debugChip = ViewBindings.findChildViewById(rootView, id);
      if (debugChip == null) {
        break missingId;
      }

      // Resource names in snake_case, such as fab_ping_logo, map_container and rl_loading, map to
      // camelCase fields. Search the layout by the resource name, not the field name.
      id = R.id.fab_ping_logo;
      FloatingActionButton fabPingLogo = ViewBindings.findChildViewById(rootView, id);
      if (fabPingLogo == null) {
        break missingId;
      }

      id = R.id.fab_reset;
      FloatingActionButton fabReset = ViewBindings.findChildViewById(rootView, id);
      if (fabReset == null) {
        break missingId;
      }

      id = R.id.favourChip;
      ProChip favourChip = ViewBindings.findChildViewById(rootView, id);
      if (favourChip == null) {
        break missingId;
      }

      id = R.id.goPremiumPopUp;
      View goPremiumPopUp = ViewBindings.findChildViewById(rootView, id);
      if (goPremiumPopUp == null) {
        break missingId;
      }
      ViewGoPremiumBinding binding_goPremiumPopUp = ViewGoPremiumBinding.bind(goPremiumPopUp);

      id = R.id.gpxExport;
      Chip gpxExport = ViewBindings.findChildViewById(rootView, id);
      if (gpxExport == null) {
        break missingId;
      }

      id = R.id.heightProfile;
      View heightProfile = ViewBindings.findChildViewById(rootView, id);
      if (heightProfile == null) {
        break missingId;
      }
      FragmentHeightProfileBinding binding_heightProfile = FragmentHeightProfileBinding.bind(heightProfile);

      id = R.id.isNotABikeTrack;
      ImageView isNotABikeTrack = ViewBindings.findChildViewById(rootView, id);
      if (isNotABikeTrack == null) {
        break missingId;
      }

      id = R.id.map_container;
      CoordinatorLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.ping;
      ImageView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.removeChip;
      Chip removeChip = ViewBindings.findChildViewById(rootView, id);
      if (removeChip == null) {
        break missingId;
      }

      id = R.id.renameChip;
      ProChip renameChip = ViewBindings.findChildViewById(rootView, id);
      if (renameChip == null) {
        break missingId;
      }

      id = R.id.resumeChip;
      Chip resumeChip = ViewBindings.findChildViewById(rootView, id);
      if (resumeChip == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.routeChip;
      Chip routeChip = ViewBindings.findChildViewById(rootView, id);
      if (routeChip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The view with this ID must be a ToggleableScrollView or a subclass of it. A plain
      // ScrollView under the same ID fails the assignment with ClassCastException.
      ToggleableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareChip;
      Chip shareChip = ViewBindings.findChildViewById(rootView, id);
      if (shareChip == null) {
        break missingId;
      }

      id = R.id.speed;
      View speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }
      FragmentSpeedChartBinding binding_speed = FragmentSpeedChartBinding.bind(speed);

      id = R.id.statistics;
      View statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }
      StatisticsViewBinding binding_statistics = StatisticsViewBinding.bind(statistics);

      id = R.id.tagsChipGroup;
      ChipGroup tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.tagsScrollView;
      HorizontalScrollView tagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagsScrollView == null) {
        break missingId;
      }

      id = R.id.trackTimeRange;
      TextView trackTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeRange == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      TextView trackTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root is cast to LinearLayout
      // only here, so a root of another type throws ClassCastException after all the searching.
      // Included layouts go in as their binding objects, not as raw views.
      return new ActivityTrackBinding((LinearLayout) rootView, binding_carbon, chipsScrollView,
          closeBtn, binding_dailyGoals, debugChip, fabPingLogo, fabReset, favourChip,
          binding_goPremiumPopUp, gpxExport, binding_heightProfile, isNotABikeTrack, mapContainer,
          mapView, ping, removeChip, renameChip, resumeChip, rlLoading, routeChip, scrollView,
          shareChip, binding_speed, binding_statistics, tagsChipGroup, tagsScrollView, trackTimeRange,
          trackTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must catch NullPointerException to handle an incomplete layout; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
