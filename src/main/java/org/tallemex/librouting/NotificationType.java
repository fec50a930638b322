package org.tallemex.librouting;

public enum NotificationType {
    TURN,
    END_OF_ROUTE_PART;
}
