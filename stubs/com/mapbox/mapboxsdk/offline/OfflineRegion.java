// Stand-in for com.mapbox.mapboxsdk.offline.OfflineRegion of the MapLibre Android SDK 9.6.0: an offline region kept by
// the OfflineManager. Its tiles are counted from the definition (bounds, zoom range); set active, it reports them all
// downloaded at once (no tile is fetched: the map draws nothing), with no bytes stored. Callbacks come on the main looper.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    private final OfflineManager manager;
    private final long id;
    private final OfflineRegionDefinition definition;
    private final byte[] metadata;
    private final long requiredTiles;
    private OfflineRegionObserver observer;
    private int downloadState = STATE_INACTIVE;
    private long completedTiles;
    private boolean deleted;

    OfflineRegion(OfflineManager manager, long id, OfflineRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
        this.requiredTiles = countTiles(definition);
    }

    public long getID() {
        return id;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        if (deleted) return;
        downloadState = state;
        if (state == STATE_ACTIVE) completedTiles = requiredTiles;
        final OfflineRegionObserver current = observer;
        if (current == null) return;
        final OfflineRegionStatus status = status();
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                current.onStatusChanged(status);
            }
        });
    }

    public void getStatus(final OfflineRegionStatusCallback callback) {
        final OfflineRegionStatus status = status();
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(status);
            }
        });
    }

    /** Marks the region's resources for revalidation on the next download. */
    public void invalidate(final OfflineRegionInvalidateCallback callback) {
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onInvalidate();
            }
        });
    }

    public void delete(final OfflineRegionDeleteCallback callback) {
        if (deleted) {
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("This region has already been deleted");
                }
            });
            return;
        }
        deleted = true;
        observer = null;
        manager.remove(this);
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDelete();
            }
        });
    }

    private OfflineRegionStatus status() {
        return new OfflineRegionStatus(downloadState, completedTiles, 0, requiredTiles);
    }

    /** The number of tiles covering the bounds over the (whole) zoom levels of the definition, plus the style. */
    private static long countTiles(OfflineRegionDefinition definition) {
        LatLngBounds b = definition.getBounds();
        long count = 1;
        for (int z = (int) Math.floor(definition.getMinZoom()); z <= (int) Math.ceil(definition.getMaxZoom()); z++) {
            long xs = tileX(b.getLonEast(), z) - tileX(b.getLonWest(), z) + 1;
            long ys = tileY(b.getLatSouth(), z) - tileY(b.getLatNorth(), z) + 1;
            count += Math.max(1, xs) * Math.max(1, ys);
        }
        return count;
    }

    private static long tileX(double lon, int z) {
        long n = 1L << z;
        return Math.max(0, Math.min(n - 1, (long) Math.floor((lon + 180) / 360 * n)));
    }

    private static long tileY(double lat, int z) {
        long n = 1L << z;
        double r = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat)));
        return Math.max(0, Math.min(n - 1, (long) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n)));
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }

    public interface OfflineRegionInvalidateCallback {
        void onInvalidate();

        void onError(String error);
    }
}
