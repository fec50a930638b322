/*
 * Wraps the bike sharing route layout, a ConstraintLayout of icons, dividers and time and distance
 * labels, in an object with typed references to each. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up sixteen children by id in a fixed order and stops at
 * the first one missing, naming it in a NullPointerException. Only when all are found does the
 * private constructor run, so every public field of a built binding is non-null and final.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class ConstraintLayoutBikeSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBike;

  @NonNull
  public final AppCompatImageView ivWalkingEnd;

  @NonNull
  public final AppCompatImageView ivWalkingStart;

  /**
   * The four line fields are typed as plain View, so any view class carrying these ids passes the
   * lookup.
   */
  @NonNull
  public final View lineBigOne;

  @NonNull
  public final View lineBigTwo;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  /**
   * parentContainer is the root itself, not a child found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final AppCompatTextView tvArrivalTime;

  @NonNull
  public final AppCompatTextView tvBikeDistance;

  @NonNull
  public final AppCompatTextView tvBikeTime;

  @NonNull
  public final AppCompatTextView tvDistanceBS;

  @NonNull
  public final AppCompatTextView tvDurationBS;

  @NonNull
  public final AppCompatTextView tvWalkingDistanceEnd;

  @NonNull
  public final AppCompatTextView tvWalkingDistanceStart;

  @NonNull
  public final AppCompatTextView tvWalkingTimeEnd;

  @NonNull
  public final AppCompatTextView tvWalkingTimeStart;

  private ConstraintLayoutBikeSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBike, @NonNull AppCompatImageView ivWalkingEnd,
      @NonNull AppCompatImageView ivWalkingStart, @NonNull View lineBigOne,
      @NonNull View lineBigTwo, @NonNull View lineEnd, @NonNull View lineStart,
      @NonNull ConstraintLayout parentContainer, @NonNull AppCompatTextView tvArrivalTime,
      @NonNull AppCompatTextView tvBikeDistance, @NonNull AppCompatTextView tvBikeTime,
      @NonNull AppCompatTextView tvDistanceBS, @NonNull AppCompatTextView tvDurationBS,
      @NonNull AppCompatTextView tvWalkingDistanceEnd,
      @NonNull AppCompatTextView tvWalkingDistanceStart,
      @NonNull AppCompatTextView tvWalkingTimeEnd, @NonNull AppCompatTextView tvWalkingTimeStart) {
    this.rootView = rootView;
    this.ivBike = ivBike;
    this.ivWalkingEnd = ivWalkingEnd;
    this.ivWalkingStart = ivWalkingStart;
    this.lineBigOne = lineBigOne;
    this.lineBigTwo = lineBigTwo;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.parentContainer = parentContainer;
    this.tvArrivalTime = tvArrivalTime;
    this.tvBikeDistance = tvBikeDistance;
    this.tvBikeTime = tvBikeTime;
    this.tvDistanceBS = tvDistanceBS;
    this.tvDurationBS = tvDurationBS;
    this.tvWalkingDistanceEnd = tvWalkingDistanceEnd;
    this.tvWalkingDistanceStart = tvWalkingDistanceStart;
    this.tvWalkingTimeEnd = tvWalkingTimeEnd;
    this.tvWalkingTimeStart = tvWalkingTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintLayoutBikeSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintLayoutBikeSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so the root can
    // be bound the same way in both cases. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.constraint_layout_bike_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintLayoutBikeSharingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failed id. For example, if
    // the first six views exist but line_end does not, the block exits with id equal to
    // R.id.line_end and the exception message ends with the resource name for that id.
    missingId: {
      id = R.id.iv_bike;
      // findChildViewById returns the type of the receiving variable, so a view with this id but
      // another class throws ClassCastException at this assignment instead of taking the
      // missing-id path.
      AppCompatImageView ivBike = ViewBindings.findChildViewById(rootView, id);
      if (ivBike == null) {
        break missingId;
      }

      id = R.id.iv_walking_end;
      AppCompatImageView ivWalkingEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkingEnd == null) {
        break missingId;
      }

      id = R.id.iv_walking_start;
      AppCompatImageView ivWalkingStart = ViewBindings.findChildViewById(rootView, id);
      if (ivWalkingStart == null) {
        break missingId;
      }

      id = R.id.line_big_one;
      View lineBigOne = ViewBindings.findChildViewById(rootView, id);
      if (lineBigOne == null) {
        break missingId;
      }

      id = R.id.line_big_two;
      View lineBigTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineBigTwo == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.line_start;
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      // This cast comes after seven lookups. A root that is not a ConstraintLayout is therefore
      // reported as a missing id if one of those seven is absent, and as a ClassCastException only
      // when all seven are present.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.tv_arrivalTime;
      AppCompatTextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_bikeDistance;
      AppCompatTextView tvBikeDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeDistance == null) {
        break missingId;
      }

      id = R.id.tv_bikeTime;
      AppCompatTextView tvBikeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeTime == null) {
        break missingId;
      }

      id = R.id.tvDistanceBS;
      AppCompatTextView tvDistanceBS = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceBS == null) {
        break missingId;
      }

      id = R.id.tvDurationBS;
      AppCompatTextView tvDurationBS = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationBS == null) {
        break missingId;
      }

      id = R.id.tv_walkingDistanceEnd;
      AppCompatTextView tvWalkingDistanceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingDistanceEnd == null) {
        break missingId;
      }

      id = R.id.tv_walkingDistanceStart;
      AppCompatTextView tvWalkingDistanceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingDistanceStart == null) {
        break missingId;
      }

      id = R.id.tv_walkingTimeEnd;
      AppCompatTextView tvWalkingTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_walkingTimeStart;
      AppCompatTextView tvWalkingTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvWalkingTimeStart == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups found a view. The root is cast a second time for
      // the rootView argument, which always succeeds because parentContainer already passed the
      // same cast.
      return new ConstraintLayoutBikeSharingBinding((ConstraintLayout) rootView, ivBike,
          ivWalkingEnd, ivWalkingStart, lineBigOne, lineBigTwo, lineEnd, lineStart, parentContainer,
          tvArrivalTime, tvBikeDistance, tvBikeTime, tvDistanceBS, tvDurationBS, tvWalkingDistanceEnd,
          tvWalkingDistanceStart, tvWalkingTimeEnd, tvWalkingTimeStart);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
