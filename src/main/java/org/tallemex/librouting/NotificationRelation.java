package org.tallemex.librouting;

public enum NotificationRelation {
    INTERMEDIATE;
}
