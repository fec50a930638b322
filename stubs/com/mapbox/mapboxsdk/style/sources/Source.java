// Stand-in for com.mapbox.mapboxsdk.style.sources.Source of the MapLibre Android SDK 9.6.0: a style source by id.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ")";
    }
}
