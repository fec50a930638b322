package org.tallemex.librouting;

public enum NotificationDistanceType {
    METERS;
}
