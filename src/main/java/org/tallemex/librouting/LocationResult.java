package org.tallemex.librouting;

public enum LocationResult {
    OK,
    REROUTING_REQUIRED,
    END_NAVIGATION;
}
