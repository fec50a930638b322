// Stand-in for com.mapbox.mapboxsdk.Mapbox of the MapLibre Android SDK 9.6.0 (native renderer, not usable here):
// the process-wide SDK instance, holding the application context. Like the SDK, it may be got on the main thread only.
package com.mapbox.mapboxsdk;

import android.content.Context;
import android.os.Looper;

public final class Mapbox {
    private static Mapbox instance;
    private final Context context;

    private Mapbox(Context context) {
        this.context = context;
    }

    public static synchronized Mapbox getInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Mapbox.getInstance may only be called from the main thread");
        }
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Mapbox(app != null ? app : context);
        }
        return instance;
    }

}
