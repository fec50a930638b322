/*
 * Exposes a native routing engine to Java through one abstract API. Its only implementation here,
 * the nested CppProxy, forwards every call synchronously to a native method along with the handle
 * of its native object. create returns that proxy after native setup with a database path and a
 * LoadCallback. Results come back as Java values such as RoutingResult, route point lists,
 * DisplayState and notification lists, while rerouting crosses the boundary as raw bytes in both
 * directions. The Java side keeps no state beyond the handle, so any order the calls need is
 * enforced, if at all, by the native side.
 */
package org.tallemex.librouting;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServiceInterface {
    /**
     * Delegates to the native factory in CppProxy. The returned object wraps a native instance
     * that stays alive until the proxy is destroyed.
     */
    public static ServiceInterface create(String databasePath, LoadCallback loadCallback) {
        return CppProxy.create(databasePath, loadCallback);
    }

    public abstract RoutingResult load(byte[] initData);

    public abstract RoutingResult reroute();

    /**
     * calculateCandidateRoute, getCandidateRoute, getCandidateState and applyCandidateRoute are
     * independent calls here. Java keeps nothing linking them, so this side never checks that a
     * candidate was calculated before it is read or applied.
     */
    public abstract RoutingResult calculateCandidateRoute();

    public abstract void applyCandidateRoute();

    public abstract void interrupt();

    public abstract LocationResult setLocation(GeoPoint pos);

    public abstract void setRoutePartIndex(int idx);

    public abstract boolean isElevationFromSeaLevelAvailable();

    public abstract ArrayList<PointWithTypeAndElevation> getRoute();

    public abstract ArrayList<PointWithTypeAndElevation> getRouteAfterCurrentPosition();

    public abstract ArrayList<PointWithTypeAndElevation> getRouteBeforeCurrentPosition();

    public abstract double getRouteLength();

    public abstract DisplayState getDisplayState();

    public abstract ArrayList<Notification> getNotificationsInQueue();

    /**
     * The distance is passed straight through without a range check, so negative values or values
     * past the route's end reach the native side unchanged.
     */
    public abstract GeoPoint getPointOnRoute(double distanceFromCurrentPosition);

    public abstract void setCandidateBikeSharingSettings(BikeSharingSettings bikeSharingSettings);

    public abstract ArrayList<GeoPoint> getCandidateRoute();

    public abstract DisplayState getCandidateState();

    public abstract void loadMapMetadata(String cityCode);

    public abstract String getRoutingVersion();

    public abstract String getMapTimestamp();

    public abstract int getMapVersion();

    public abstract DataSource getRouteDataSource();

    public abstract NavigationSettings getNavigationSettings();

    /**
     * Java never inspects these bytes. Whatever is later given to applyReroutingResponse reaches
     * the native side exactly as supplied, and its outcome comes back as a RoutingResult.
     */
    public abstract byte[] serializeReroutingRequest();

    public abstract RoutingResult applyReroutingResponse(byte[] response);

    public abstract String getNotificationText(String lang, boolean useImperial, Notification notification);

    /**
     * Holds one native handle for its whole life and turns each public call into a native call on
     * that handle. The destroyed flag makes the native release happen at most once.
     */
    private static final class CppProxy extends ServiceInterface {
        /**
         * Set by the first destroy so later destroy or finalize calls skip nativeDestroy. Because
         * getAndSet is atomic, this holds even when two threads race.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Handle of the native object; it is nonzero once constructed and is passed as the first
         * argument of every native_ call.
         */
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle is rejected here, so no proxy can exist without a native object behind
            // it.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * getAndSet(true) returns the previous flag, so only the first caller sees false and calls
         * nativeDestroy. For example, an explicit call followed later by finalize releases the
         * native object once, not twice.
         */
        public void _djinni_private_destroy() {
            if (!destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Runs when the garbage collector finalizes the proxy. It releases the native object if
         * nothing destroyed it explicitly, then lets Object.finalize run.
         */
        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Implemented in native code and reached through ServiceInterface.create.
         */
        public static native ServiceInterface create(String databasePath, LoadCallback loadCallback);

        @Override
        public RoutingResult load(byte[] initData) {
            return native_load(this.nativeRef, initData);
        }

        /**
         * Each native_ method also takes the handle explicitly. The public wrapper above passes
         * nativeRef so the native side can locate its object.
         */
        private native RoutingResult native_load(long _nativeRef, byte[] initData);

        @Override
        public RoutingResult reroute() {
            return native_reroute(this.nativeRef);
        }

        private native RoutingResult native_reroute(long _nativeRef);

        @Override
        public RoutingResult calculateCandidateRoute() {
            return native_calculateCandidateRoute(this.nativeRef);
        }

        private native RoutingResult native_calculateCandidateRoute(long _nativeRef);

        @Override
        public void applyCandidateRoute() {
            native_applyCandidateRoute(this.nativeRef);
        }

        private native void native_applyCandidateRoute(long _nativeRef);

        @Override
        public void interrupt() {
            native_interrupt(this.nativeRef);
        }

        private native void native_interrupt(long _nativeRef);

        @Override
        public LocationResult setLocation(GeoPoint pos) {
            return native_setLocation(this.nativeRef, pos);
        }

        private native LocationResult native_setLocation(long _nativeRef, GeoPoint pos);

        @Override
        public void setRoutePartIndex(int idx) {
            native_setRoutePartIndex(this.nativeRef, idx);
        }

        private native void native_setRoutePartIndex(long _nativeRef, int idx);

        @Override
        public boolean isElevationFromSeaLevelAvailable() {
            return native_isElevationFromSeaLevelAvailable(this.nativeRef);
        }

        private native boolean native_isElevationFromSeaLevelAvailable(long _nativeRef);

        @Override
        public ArrayList<PointWithTypeAndElevation> getRoute() {
            return native_getRoute(this.nativeRef);
        }

        private native ArrayList<PointWithTypeAndElevation> native_getRoute(long _nativeRef);

        @Override
        public ArrayList<PointWithTypeAndElevation> getRouteAfterCurrentPosition() {
            return native_getRouteAfterCurrentPosition(this.nativeRef);
        }

        private native ArrayList<PointWithTypeAndElevation> native_getRouteAfterCurrentPosition(long _nativeRef);

        @Override
        public ArrayList<PointWithTypeAndElevation> getRouteBeforeCurrentPosition() {
            return native_getRouteBeforeCurrentPosition(this.nativeRef);
        }

        private native ArrayList<PointWithTypeAndElevation> native_getRouteBeforeCurrentPosition(long _nativeRef);

        @Override
        public double getRouteLength() {
            return native_getRouteLength(this.nativeRef);
        }

        private native double native_getRouteLength(long _nativeRef);

        @Override
        public DisplayState getDisplayState() {
            return native_getDisplayState(this.nativeRef);
        }

        private native DisplayState native_getDisplayState(long _nativeRef);

        @Override
        public ArrayList<Notification> getNotificationsInQueue() {
            return native_getNotificationsInQueue(this.nativeRef);
        }

        private native ArrayList<Notification> native_getNotificationsInQueue(long _nativeRef);

        @Override
        public GeoPoint getPointOnRoute(double distanceFromCurrentPosition) {
            return native_getPointOnRoute(this.nativeRef, distanceFromCurrentPosition);
        }

        private native GeoPoint native_getPointOnRoute(long _nativeRef, double distanceFromCurrentPosition);

        @Override
        public void setCandidateBikeSharingSettings(BikeSharingSettings bikeSharingSettings) {
            native_setCandidateBikeSharingSettings(this.nativeRef, bikeSharingSettings);
        }

        private native void native_setCandidateBikeSharingSettings(long _nativeRef, BikeSharingSettings bikeSharingSettings);

        @Override
        public ArrayList<GeoPoint> getCandidateRoute() {
            return native_getCandidateRoute(this.nativeRef);
        }

        private native ArrayList<GeoPoint> native_getCandidateRoute(long _nativeRef);

        @Override
        public DisplayState getCandidateState() {
            return native_getCandidateState(this.nativeRef);
        }

        private native DisplayState native_getCandidateState(long _nativeRef);

        @Override
        public void loadMapMetadata(String cityCode) {
            native_loadMapMetadata(this.nativeRef, cityCode);
        }

        private native void native_loadMapMetadata(long _nativeRef, String cityCode);

        @Override
        public String getRoutingVersion() {
            return native_getRoutingVersion(this.nativeRef);
        }

        private native String native_getRoutingVersion(long _nativeRef);

        @Override
        public String getMapTimestamp() {
            return native_getMapTimestamp(this.nativeRef);
        }

        private native String native_getMapTimestamp(long _nativeRef);

        @Override
        public int getMapVersion() {
            return native_getMapVersion(this.nativeRef);
        }

        private native int native_getMapVersion(long _nativeRef);

        @Override
        public DataSource getRouteDataSource() {
            return native_getRouteDataSource(this.nativeRef);
        }

        private native DataSource native_getRouteDataSource(long _nativeRef);

        @Override
        public NavigationSettings getNavigationSettings() {
            return native_getNavigationSettings(this.nativeRef);
        }

        private native NavigationSettings native_getNavigationSettings(long _nativeRef);

        @Override
        public byte[] serializeReroutingRequest() {
            return native_serializeReroutingRequest(this.nativeRef);
        }

        private native byte[] native_serializeReroutingRequest(long _nativeRef);

        @Override
        public RoutingResult applyReroutingResponse(byte[] response) {
            return native_applyReroutingResponse(this.nativeRef, response);
        }

        private native RoutingResult native_applyReroutingResponse(long _nativeRef, byte[] response);

        @Override
        public String getNotificationText(String lang, boolean useImperial, Notification notification) {
            // The language code, unit flag and notification are passed through unchanged, and Java
            // does no formatting of the returned text.
            return native_getNotificationText(this.nativeRef, lang, useImperial, notification);
        }

        private native String native_getNotificationText(long _nativeRef, String lang, boolean useImperial, Notification notification);

        /**
         * Releases the native object behind nativeRef. It is reached from _djinni_private_destroy,
         * which guards it so it runs at most once.
         */
        private native void nativeDestroy(long nativeRef);

    }
}
