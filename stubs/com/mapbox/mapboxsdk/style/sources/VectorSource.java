// Stand-in for com.mapbox.mapboxsdk.style.sources.VectorSource of the MapLibre Android SDK 9.6.0: a vector tile source
// by id and TileJSON URL (nothing is fetched: the map draws nothing).
package com.mapbox.mapboxsdk.style.sources;

public class VectorSource extends Source {
    private final String uri;

    public VectorSource(String id, String uri) {
        super(id);
        this.uri = uri;
    }

}
