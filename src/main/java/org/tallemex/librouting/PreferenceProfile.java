/*
 * Bundles two boolean routing preferences, avoidTramTracks and withMotor, into one value fixed at
 * construction. The getters return the flags exactly as given, and toString lists both.
 */
package org.tallemex.librouting;

public final class PreferenceProfile {
    /*package*/ final boolean avoidTramTracks;
    /*package*/ final boolean withMotor;

    public PreferenceProfile(boolean avoidTramTracks, boolean withMotor) {
        this.avoidTramTracks = avoidTramTracks;
        this.withMotor = withMotor;
    }

    public boolean getAvoidTramTracks() {
        return avoidTramTracks;
    }

    public boolean getWithMotor() {
        return withMotor;
    }

    @Override
    public String toString() {
        return "PreferenceProfile{" +
                "avoidTramTracks=" + avoidTramTracks +
                "," + "withMotor=" + withMotor +
                "}";
    }
}
