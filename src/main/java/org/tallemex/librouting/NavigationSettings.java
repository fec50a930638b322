package org.tallemex.librouting;

public final class NavigationSettings {
    /*package*/ final int reroutingDistance;
    /*package*/ final int reroutingLocationCount;

    public NavigationSettings(int reroutingDistance, int reroutingLocationCount) {
        this.reroutingDistance = reroutingDistance;
        this.reroutingLocationCount = reroutingLocationCount;
    }

    public int getReroutingDistance() {
        return reroutingDistance;
    }

    public int getReroutingLocationCount() {
        return reroutingLocationCount;
    }

    @Override
    public String toString() {
        return "NavigationSettings{" +
                "reroutingDistance=" + reroutingDistance +
                "," + "reroutingLocationCount=" + reroutingLocationCount +
                "}";
    }
}
