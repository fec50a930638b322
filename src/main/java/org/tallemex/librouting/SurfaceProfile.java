/*
 * Three surface profile constants, declared in the order PAVED, ALL, ASPHALT.
 */
package org.tallemex.librouting;

public enum SurfaceProfile {
    PAVED,
    ALL,
    ASPHALT;
}
