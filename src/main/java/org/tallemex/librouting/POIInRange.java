/*
 * Pairs a long with a Direction. The constructor stores both unchanged, the getters return them,
 * and toString prints them under the field names first and second.
 */
package org.tallemex.librouting;

public final class POIInRange {
    /*package*/ final long first;
    /*package*/ final Direction second;

    public POIInRange(long first, Direction second) {
        this.first = first;
        this.second = second;
    }

    public long getFirst() {
        return first;
    }

    public Direction getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "POIInRange{" +
                "first=" + first +
                "," + "second=" + second +
                "}";
    }
}
