// Stand-in for com.mapbox.mapboxsdk.location.engine.LocationEngineCallback of the MapLibre Android SDK 9.6.0.
package com.mapbox.mapboxsdk.location.engine;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
