// Stand-in for com.mapbox.mapboxsdk.location.LocationComponentOptions of the MapLibre Android SDK 9.6.0: how the
// location puck looks (kept; the stand-in map draws nothing).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public class LocationComponentOptions {
    private final int gpsDrawable;
    private final int backgroundDrawable;
    private final int foregroundDrawableStale;
    private final int bearingDrawable;
    private final boolean compassAnimationEnabled;
    private final boolean accuracyAnimationEnabled;
    private final int accuracyColor;
    private final float accuracyAlpha;
    private final float trackingAnimationDurationMultiplier;
    private final float elevation;

    private LocationComponentOptions(Builder b) {
        gpsDrawable = b.gpsDrawable;
        backgroundDrawable = b.backgroundDrawable;
        foregroundDrawableStale = b.foregroundDrawableStale;
        bearingDrawable = b.bearingDrawable;
        compassAnimationEnabled = b.compassAnimationEnabled;
        accuracyAnimationEnabled = b.accuracyAnimationEnabled;
        accuracyColor = b.accuracyColor;
        accuracyAlpha = b.accuracyAlpha;
        trackingAnimationDurationMultiplier = b.trackingAnimationDurationMultiplier;
        elevation = b.elevation;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private int gpsDrawable = -1;
        private int backgroundDrawable = -1;
        private int foregroundDrawableStale = -1;
        private int bearingDrawable = -1;
        private boolean compassAnimationEnabled = true;
        private boolean accuracyAnimationEnabled = true;
        private int accuracyColor;
        private float accuracyAlpha = 0.15f;
        private float trackingAnimationDurationMultiplier = 1.1f;
        private float elevation = 4f;

        public Builder gpsDrawable(int gpsDrawable) {
            this.gpsDrawable = gpsDrawable;
            return this;
        }

        public Builder backgroundDrawable(int backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder foregroundDrawableStale(int foregroundDrawableStale) {
            this.foregroundDrawableStale = foregroundDrawableStale;
            return this;
        }

        public Builder bearingDrawable(int bearingDrawable) {
            this.bearingDrawable = bearingDrawable;
            return this;
        }

        public Builder compassAnimationEnabled(Boolean compassAnimationEnabled) {
            this.compassAnimationEnabled = compassAnimationEnabled;
            return this;
        }

        public Builder accuracyAnimationEnabled(Boolean accuracyAnimationEnabled) {
            this.accuracyAnimationEnabled = accuracyAnimationEnabled;
            return this;
        }

        public Builder accuracyColor(int accuracyColor) {
            this.accuracyColor = accuracyColor;
            return this;
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public Builder trackingAnimationDurationMultiplier(float multiplier) {
            this.trackingAnimationDurationMultiplier = multiplier;
            return this;
        }

        public Builder elevation(float elevation) {
            if (elevation < 0) throw new IllegalArgumentException("Invalid shadow size " + elevation + ". Must be >= 0");
            this.elevation = elevation;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
