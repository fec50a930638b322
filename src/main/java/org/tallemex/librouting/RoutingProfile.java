/*
 * Five routing profile constants, declared from COMFORTABLE through UNUSED_2.
 */
package org.tallemex.librouting;

public enum RoutingProfile {
    COMFORTABLE,
    MODERATE,
    FAST,
    UNUSED_1,
    UNUSED_2;
}
