// Stand-in for com.mapbox.mapboxsdk.offline.OfflineManager of the MapLibre Android SDK 9.6.0 (its file source is
// native): creates and lists offline regions, which it keeps in memory for the life of the process. Callbacks come on
// the main looper, as with the real one.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class OfflineManager {
    private static OfflineManager instance;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OfflineRegion> regions = new ArrayList<>();
    private long nextId = 1;

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) instance = new OfflineManager();
        return instance;
    }

    public void listOfflineRegions(final ListOfflineRegionsCallback callback) {
        final OfflineRegion[] list;
        synchronized (this) {
            list = regions.toArray(new OfflineRegion[0]);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onList(list);
            }
        });
    }

    public void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata,
                                    final CreateOfflineRegionCallback callback) {
        final OfflineRegion region;
        synchronized (this) {
            region = new OfflineRegion(this, nextId++, definition, metadata);
            regions.add(region);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCreate(region);
            }
        });
    }

    /** Marks the cached resources outside offline regions for revalidation: nothing is cached here. */
    public void invalidateAmbientCache(final FileSourceCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    synchronized void remove(OfflineRegion region) {
        regions.remove(region);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    public interface FileSourceCallback {
        void onSuccess();

        void onError(String message);
    }
}
