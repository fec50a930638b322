/*
 * Stand-in for the native turn-by-turn engine behind org.tallemex.librouting.ServiceInterface (liblibrouting.so).
 * The JNI stand-in stubs/native/librouting.c makes ServiceInterface.CppProxy.create return an instance of this class.
 *
 * It reads the route binary (base64-decoded by the caller: UTF-8 JSON {"points": [[lat, lon, elevation, pointType]],
 * "names": [...], "parts": [{"endIndex", "type"}], "stops": [[lat, lon]]}, see the README, "CONTRACTS"), places each location
 * on the route, reports the display state (next turn from the bearing change at the route points and the street
 * names, distance and time to the end, parts), queues voice notifications (English texts), asks for rerouting when
 * the rider stays off the route, serializes the rerouting request and loads the rerouting answer, and ends
 * navigation at the destination. It has no map database: offline rerouting and candidate routes answer FAILED.
 */
package org.tallemex.librouting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class StandInEngine extends ServiceInterface {

    private static final double EARTH_RADIUS = 6371000.0;
    /** Farther than this from the route a location counts as off the route (metres). */
    private static final int OFF_ROUTE_DISTANCE = 35;
    /** After this many locations off the route in a row, rerouting is asked for (and again every 10 more). */
    private static final int OFF_ROUTE_LOCATIONS = 3;
    /** Within this distance of the destination (or of a part's end) it counts as reached (metres). */
    private static final double ARRIVAL_DISTANCE = 20.0;
    private static final int CLOSE_BY_DISTANCE = 100;
    private static final double MIN_LEG = 10.0;
    private static final int ANNOUNCE_DISTANCE = 200;
    private static final int ANNOUNCE_NOW_DISTANCE = 40;
    private static final double BIKE_SPEED = 15.0 / 3.6;
    private static final double FOOT_SPEED = 5.0 / 3.6;
    private static final int TYPE_FOOT = 1, TYPE_BIKE_TUNNEL = 2, TYPE_BIKE = 3, TYPE_FERRY = 4;

    private static final class Turn {
        final int index;
        final TurnType type;
        final Direction direction;
        final StreetDescription nextStreet;
        final boolean getOnBike;
        final boolean getOffFerry;
        final String streetName;

        Turn(int index, TurnType type, Direction direction, StreetDescription nextStreet, boolean getOnBike,
             boolean getOffFerry, String streetName) {
            this.index = index;
            this.type = type;
            this.direction = direction;
            this.nextStreet = nextStreet;
            this.getOnBike = getOnBike;
            this.getOffFerry = getOffFerry;
            this.streetName = streetName;
        }

        TurnDescription describe() {
            return new TurnDescription(type, direction, nextStreet, 0, getOnBike, getOffFerry);
        }
    }

    private final LoadCallback loadCallback;

    // the loaded route
    private double[] lat = new double[0], lon = new double[0], elevation = new double[0], cum = new double[0];
    private int[] pointType = new int[0];
    private String[] names = new String[0];
    private int[] partEnd = new int[0];
    private RoutePartType[] partType = new RoutePartType[0];
    private double[][] stops = new double[0][];
    private final ArrayList<Turn> turns = new ArrayList<>();

    // the rider on it
    private int segment;
    private double fraction;
    private double along;
    private double maxAlong;
    private boolean onRoute;
    private int offRouteCount;
    private boolean finished;
    private boolean hasLocation;
    private double lastLat, lastLon, heading;
    private long lastFixNanos;
    private double speed;
    private final Set<String> announced = new HashSet<>();
    private final ArrayList<Notification> queue = new ArrayList<>();

    /** databasePath: the offline map database of the real engine; the stand-in has none. */
    public StandInEngine(String databasePath, LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    // ---- route loading -------------------------------------------------------------------------------------------

    @Override
    public synchronized RoutingResult load(byte[] initData) {
        RoutingResult result = parseRoute(initData);
        if (loadCallback != null) loadCallback.percentComplete(100);
        if (result == RoutingResult.OK) {
            hasLocation = false;
            speed = 0;
        }
        return result;
    }

    private RoutingResult parseRoute(byte[] data) {
        try {
            JsonObject root = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray points = root.getAsJsonArray("points");
            int n = points.size();
            if (n < 2) return RoutingResult.FAILED;
            double[] la = new double[n], lo = new double[n], el = new double[n], cu = new double[n];
            int[] ty = new int[n];
            String[] na = new String[n];
            JsonArray nameArray = root.has("names") ? root.getAsJsonArray("names") : new JsonArray();
            for (int i = 0; i < n; i++) {
                JsonArray p = points.get(i).getAsJsonArray();
                la[i] = p.get(0).getAsDouble();
                lo[i] = p.get(1).getAsDouble();
                el[i] = p.size() > 2 ? p.get(2).getAsDouble() : 0.0;
                ty[i] = p.size() > 3 ? p.get(3).getAsInt() : TYPE_BIKE;
                JsonElement name = i < nameArray.size() ? nameArray.get(i) : null;
                na[i] = name == null || name.isJsonNull() ? "" : name.getAsString();
                if (i > 0) cu[i] = cu[i - 1] + distance(la[i - 1], lo[i - 1], la[i], lo[i]);
            }
            ArrayList<Integer> ends = new ArrayList<>();
            ArrayList<RoutePartType> types = new ArrayList<>();
            if (root.has("parts")) {
                for (JsonElement e : root.getAsJsonArray("parts")) {
                    JsonObject part = e.getAsJsonObject();
                    int end = Math.min(Math.max(part.get("endIndex").getAsInt(), 1), n - 1);
                    if (!ends.isEmpty() && end <= ends.get(ends.size() - 1)) continue;
                    ends.add(end);
                    types.add(part.has("type") ? RoutePartType.valueOf(part.get("type").getAsString()) : RoutePartType.ROUTE);
                }
            }
            if (ends.isEmpty() || ends.get(ends.size() - 1) != n - 1) {
                ends.add(n - 1);
                types.add(RoutePartType.ROUTE);
            }
            ArrayList<double[]> stopList = new ArrayList<>();
            if (root.has("stops")) {
                for (JsonElement e : root.getAsJsonArray("stops")) {
                    JsonArray s = e.getAsJsonArray();
                    stopList.add(new double[]{s.get(0).getAsDouble(), s.get(1).getAsDouble()});
                }
            }
            lat = la;
            lon = lo;
            elevation = el;
            cum = cu;
            pointType = ty;
            names = na;
            partEnd = new int[ends.size()];
            for (int i = 0; i < partEnd.length; i++) partEnd[i] = ends.get(i);
            partType = types.toArray(new RoutePartType[0]);
            stops = stopList.toArray(new double[0][]);
            findTurns();
            segment = 0;
            fraction = 0;
            along = 0;
            maxAlong = 0;
            onRoute = false;
            offRouteCount = 0;
            finished = false;
            announced.clear();
            queue.clear();
            return RoutingResult.OK;
        } catch (RuntimeException e) {
            return RoutingResult.FAILED;
        }
    }

    /**
     * A turn wherever the bearing changes by 30 degrees or more, the street name changes, or a part ends; none within
     * the arrival distance of the destination.
     */
    private void findTurns() {
        turns.clear();
        int n = lat.length;
        for (int i = 1; i < n - 1; i++) {
            boolean partEnds = partIndexEndingAt(i) >= 0;
            double delta = bearingChange(i);
            boolean nameChanges = !names[i].isEmpty() && !names[i].equals(names[i - 1]);
            Direction direction = directionOf(delta);
            if (partEnds) {
                int part = partIndexEndingAt(i);
                turns.add(new Turn(i, TurnType.END_OF_ROUTE_PART, direction, streetOf(i), partType[part] == RoutePartType.PRE_BIKE_HIRE,
                        pointType[i - 1] == TYPE_FERRY && pointType[i] != TYPE_FERRY, names[i]));
            } else if ((Math.abs(delta) >= 30 || nameChanges) && cum[n - 1] - cum[i] > ARRIVAL_DISTANCE) {
                turns.add(new Turn(i, Math.abs(delta) >= 30 ? TurnType.TURN : TurnType.HOLD, direction, streetOf(i), false,
                        pointType[i - 1] == TYPE_FERRY && pointType[i] != TYPE_FERRY, names[i]));
            }
        }
        turns.add(new Turn(n - 1, TurnType.END_OF_ROUTE, Direction.STRAIGHT, StreetDescription.NONE, false, false, ""));
    }

    private int partIndexEndingAt(int index) {
        for (int p = 0; p < partEnd.length - 1; p++) if (partEnd[p] == index) return p;
        return -1;
    }

    /** The bearing change at point i (positive to the right) over legs of at least MIN_LEG, else 0. */
    private double bearingChange(int i) {
        int before = i - 1, after = i + 1;
        while (before > 0 && cum[i] - cum[before] < MIN_LEG) before--;
        while (after < lat.length - 1 && cum[after] - cum[i] < MIN_LEG) after++;
        if (cum[i] - cum[before] < MIN_LEG || cum[after] - cum[i] < MIN_LEG) return 0;
        double in = bearing(lat[before], lon[before], lat[i], lon[i]);
        double out = bearing(lat[i], lon[i], lat[after], lon[after]);
        double d = out - in;
        while (d > 180) d -= 360;
        while (d <= -180) d += 360;
        return d;
    }

    private static Direction directionOf(double delta) {
        double a = Math.abs(delta);
        boolean right = delta > 0;
        if (a < 30) return Direction.STRAIGHT;
        if (a < 60) return right ? Direction.SLIGHT_RIGHT : Direction.SLIGHT_LEFT;
        if (a < 135) return right ? Direction.RIGHT : Direction.LEFT;
        if (a < 165) return right ? Direction.SHARP_RIGHT : Direction.SHARP_LEFT;
        return Direction.BACKWARDS;
    }

    /** What the segment that starts at point i is (a point's type is that of the segment starting at it). */
    private StreetDescription streetOf(int i) {
        switch (pointType[i]) {
            case TYPE_FOOT: return StreetDescription.FOOT;
            case TYPE_FERRY: return StreetDescription.FERRY;
            case TYPE_BIKE:
            case TYPE_BIKE_TUNNEL: return StreetDescription.BIKE_PATH;
            default: return StreetDescription.STREET;
        }
    }

    // ---- locations -----------------------------------------------------------------------------------------------

    @Override
    public synchronized LocationResult setLocation(GeoPoint pos) {
        if (lat.length < 2) return LocationResult.OK;
        double la = pos.getLat() / 1e7, lo = pos.getLon() / 1e7;
        long now = android.os.SystemClock.elapsedRealtimeNanos();
        if (hasLocation) {
            double moved = distance(lastLat, lastLon, la, lo);
            double seconds = (now - lastFixNanos) / 1e9;
            if (seconds > 0) speed = speed == 0 ? moved / seconds : (speed + moved / seconds) / 2;
            if (moved > 2) heading = bearing(lastLat, lastLon, la, lo);
        }
        hasLocation = true;
        lastLat = la;
        lastLon = lo;
        lastFixNanos = now;
        if (finished) return LocationResult.END_NAVIGATION;

        double off = place(la, lo);
        int last = lat.length - 1;
        if (off <= OFF_ROUTE_DISTANCE) {
            onRoute = true;
            offRouteCount = 0;
        } else {
            onRoute = false;
            offRouteCount++;
        }
        // near the destination counts once most of the route is ridden (a round tour starts at its destination)
        if ((onRoute && cum[last] - along <= ARRIVAL_DISTANCE)
                || (distance(la, lo, lat[last], lon[last]) <= ARRIVAL_DISTANCE && maxAlong >= cum[last] / 2)) {
            finished = true;
            segment = last - 1;
            fraction = 1.0;
            along = cum[last];
            maxAlong = along;
            queue.add(notificationFor(turns.get(turns.size() - 1), 0));
            return LocationResult.END_NAVIGATION;
        }
        if (!onRoute) {
            return offRouteCount >= OFF_ROUTE_LOCATIONS && (offRouteCount - OFF_ROUTE_LOCATIONS) % 10 == 0
                    ? LocationResult.REROUTING_REQUIRED : LocationResult.OK;
        }
        maxAlong = Math.max(maxAlong, along);
        announceNextTurn();
        return LocationResult.OK;
    }

    /**
     * Projects the location on the route segments from the current one on (riders go forward) and moves the position
     * there when it is on the route. Returns the distance from the route in metres.
     */
    private double place(double la, double lo) {
        double best = Double.MAX_VALUE;
        int bestSegment = segment;
        double bestFraction = fraction;
        for (int s = Math.max(0, segment - 1); s < lat.length - 1; s++) {
            double cos = Math.cos(Math.toRadians(la));
            double ax = Math.toRadians(lon[s] - lo) * cos * EARTH_RADIUS, ay = Math.toRadians(lat[s] - la) * EARTH_RADIUS;
            double bx = Math.toRadians(lon[s + 1] - lo) * cos * EARTH_RADIUS, by = Math.toRadians(lat[s + 1] - la) * EARTH_RADIUS;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double px = ax + t * dx, py = ay + t * dy;
            double d = Math.sqrt(px * px + py * py);
            if (d < best - 0.01) {
                best = d;
                bestSegment = s;
                bestFraction = t;
            }
        }
        if (best <= OFF_ROUTE_DISTANCE) {
            segment = bestSegment;
            fraction = bestFraction;
            along = cum[segment] + fraction * (cum[segment + 1] - cum[segment]);
        }
        return best;
    }

    private Turn nextTurn() {
        for (Turn t : turns) if (cum[t.index] > along + 1.0) return t;
        return turns.get(turns.size() - 1);
    }

    private void announceNextTurn() {
        Turn t = nextTurn();
        int d = (int) Math.round(cum[t.index] - along);
        if (d <= ANNOUNCE_NOW_DISTANCE) {
            // the destination itself is announced on arrival (setLocation)
            if (announced.add(t.index + ":now") && t.type != TurnType.END_OF_ROUTE) {
                announced.add(t.index + ":ahead");
                queue.add(notificationFor(t, d));
            }
        } else if (d <= ANNOUNCE_DISTANCE && announced.add(t.index + ":ahead")) {
            queue.add(notificationFor(t, (int) (Math.round(d / 10.0) * 10)));
        }
    }

    private Notification notificationFor(Turn t, int distance) {
        ArrayList<TurnDescription> list = new ArrayList<>();
        list.add(t.describe());
        NotificationType type = t.type == TurnType.END_OF_ROUTE_PART ? NotificationType.END_OF_ROUTE_PART : NotificationType.TURN;
        return new Notification(NotificationDistanceType.METERS, distance, NotificationRelation.INTERMEDIATE, type, list,
                new POIInRange(0L, Direction.BACKWARDS), t.direction, 0.0, 1.0, t.streetName, "");
    }

    @Override
    public synchronized ArrayList<Notification> getNotificationsInQueue() {
        ArrayList<Notification> result = new ArrayList<>(queue);
        queue.clear();
        return result;
    }

    // ---- display state -------------------------------------------------------------------------------------------

    @Override
    public synchronized DisplayState getDisplayState() {
        int n = lat.length;
        if (n < 2) {
            return new DisplayState(new ArrayList<RoutePartInfo>(), 0, 0, 0.0, 0, 0, 0.0, false, 0,
                    new TurnDescription(TurnType.END_OF_ROUTE, Direction.STRAIGHT, StreetDescription.NONE, 0, false, false),
                    false, null, new ArrayList<POIInRange>(), 0.0, false, 0);
        }
        ArrayList<RoutePartInfo> parts = new ArrayList<>();
        double timeToEnd = 0;
        for (int p = 0; p < partEnd.length; p++) {
            int start = p == 0 ? 0 : partEnd[p - 1];
            int end = partEnd[p];
            double length = cum[end] - cum[start];
            double toEnd = cum[end] - Math.min(Math.max(along, cum[start]), cum[end]);
            double partSpeed = partType[p] == RoutePartType.ROUTE ? BIKE_SPEED : FOOT_SPEED;
            boolean completed = finished || (p < partEnd.length - 1 && along >= cum[end] - ARRIVAL_DISTANCE);
            timeToEnd += toEnd / partSpeed;
            GeoPoint onRoutePoint = geoPoint(lat[end], lon[end]);
            parts.add(new RoutePartInfo((int) Math.round(toEnd / partSpeed), (int) Math.round(toEnd), end,
                    stopNear(end, onRoutePoint), onRoutePoint, partType[p], (int) Math.round(length / partSpeed),
                    (int) Math.round(length), !completed && toEnd < CLOSE_BY_DISTANCE, completed));
        }
        double climb = 0, descent = 0;
        double here = elevation[segment] + fraction * (elevation[segment + 1] - elevation[segment]);
        for (int i = segment + 1; i < n; i++) {
            double d = elevation[i] - (i == segment + 1 ? here : elevation[i - 1]);
            if (d > 0) climb += d;
            else descent -= d;
        }
        Turn next = nextTurn();
        int toTurn = (int) Math.max(0, Math.round(cum[next.index] - along));
        boolean turnEndsPart = next.type == TurnType.END_OF_ROUTE_PART || next.type == TurnType.END_OF_ROUTE;
        double routeBearing = bearing(lat[segment], lon[segment], lat[segment + 1], lon[segment + 1]);
        return new DisplayState(parts, (int) Math.round(cum[n - 1] - along), (int) Math.round(timeToEnd), speed,
                (int) Math.round(climb), (int) Math.round(descent), cum[n - 1] == 0 ? 100.0 : along / cum[n - 1] * 100.0,
                toTurn <= CLOSE_BY_DISTANCE, toTurn, next.describe(), turnEndsPart,
                turnEndsPart ? NotificationType.END_OF_ROUTE_PART : null, new ArrayList<POIInRange>(),
                segment + fraction, onRoute, (int) Math.round((540.0 - routeBearing) % 360.0));
    }

    /** The requested stop at the end of a part when one lies near it, else the route point. */
    private GeoPoint stopNear(int index, GeoPoint fallback) {
        for (double[] s : stops) {
            if (distance(s[0], s[1], lat[index], lon[index]) <= 100) return geoPoint(s[0], s[1]);
        }
        return fallback;
    }

    @Override
    public synchronized GeoPoint getPointOnRoute(double distanceFromCurrentPosition) {
        if (lat.length < 2) return null;
        double target = Math.min(Math.max(along + distanceFromCurrentPosition, 0), cum[cum.length - 1]);
        for (int s = 0; s < lat.length - 1; s++) {
            if (cum[s + 1] >= target) {
                double len = cum[s + 1] - cum[s];
                double t = len == 0 ? 0 : (target - cum[s]) / len;
                return geoPoint(lat[s] + t * (lat[s + 1] - lat[s]), lon[s] + t * (lon[s + 1] - lon[s]));
            }
        }
        return geoPoint(lat[lat.length - 1], lon[lon.length - 1]);
    }

    @Override
    public synchronized ArrayList<PointWithTypeAndElevation> getRoute() {
        return points(0, lat.length);
    }

    @Override
    public synchronized ArrayList<PointWithTypeAndElevation> getRouteBeforeCurrentPosition() {
        return points(0, Math.min(segment + 1, lat.length));
    }

    @Override
    public synchronized ArrayList<PointWithTypeAndElevation> getRouteAfterCurrentPosition() {
        return points(Math.min(segment + 1, lat.length), lat.length);
    }

    private ArrayList<PointWithTypeAndElevation> points(int from, int to) {
        ArrayList<PointWithTypeAndElevation> list = new ArrayList<>();
        for (int i = from; i < to; i++) list.add(new PointWithTypeAndElevation(geoPoint(lat[i], lon[i]), pointType[i], elevation[i]));
        return list;
    }

    @Override
    public synchronized double getRouteLength() {
        return cum.length == 0 ? 0 : cum[cum.length - 1];
    }

    @Override
    public synchronized void setRoutePartIndex(int idx) {
        if (idx < 0 || idx >= partEnd.length) return;
        int start = idx == 0 ? 0 : partEnd[idx - 1];
        segment = Math.min(start, lat.length - 2);
        fraction = 0;
        along = cum[start];
    }

    @Override
    public synchronized boolean isElevationFromSeaLevelAvailable() {
        for (double e : elevation) if (e != 0) return true;
        return false;
    }

    /** Stops what is running: the stand-in computes synchronously, so only the queued announcements are dropped. */
    @Override
    public synchronized void interrupt() {
        queue.clear();
    }

    // ---- rerouting -----------------------------------------------------------------------------------------------

    @Override
    public synchronized byte[] serializeReroutingRequest() {
        if (!hasLocation || lat.length < 2) return new byte[0];
        StringBuilder json = new StringBuilder();
        json.append("{\"from\":[").append(lastLat).append(',').append(lastLon).append("],\"bearing\":")
                .append(String.format(Locale.US, "%.1f", heading)).append(",\"stops\":[");
        ArrayList<double[]> remaining = new ArrayList<>();
        for (int k = 1; k < stops.length - 1; k++) {
            if (cum[nearestPoint(stops[k][0], stops[k][1])] > maxAlong + ARRIVAL_DISTANCE) remaining.add(stops[k]);
        }
        int last = lat.length - 1;
        remaining.add(stops.length > 1 ? stops[stops.length - 1] : new double[]{lat[last], lon[last]});
        for (int i = 0; i < remaining.size(); i++) {
            if (i > 0) json.append(',');
            json.append('[').append(remaining.get(i)[0]).append(',').append(remaining.get(i)[1]).append(']');
        }
        json.append("]}");
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private int nearestPoint(double la, double lo) {
        int best = 0;
        for (int i = 1; i < lat.length; i++) {
            if (distance(la, lo, lat[i], lon[i]) < distance(la, lo, lat[best], lon[best])) best = i;
        }
        return best;
    }

    @Override
    public synchronized RoutingResult applyReroutingResponse(byte[] response) {
        RoutingResult result = parseRoute(response);
        if (result == RoutingResult.OK && hasLocation && place(lastLat, lastLon) <= OFF_ROUTE_DISTANCE) {
            onRoute = true;
        }
        return result;
    }

    @Override
    public RoutingResult reroute() {
        return RoutingResult.FAILED; // needs the offline map database, which the stand-in has not
    }

    // ---- texts ---------------------------------------------------------------------------------------------------

    @Override
    public String getNotificationText(String lang, boolean useImperial, Notification notification) {
        TurnDescription turn = notification.getTurns() == null || notification.getTurns().isEmpty()
                ? null : notification.getTurns().get(0);
        String action = turn == null ? "continue" : action(turn);
        String street = notification.getStreetName();
        if (turn != null && (turn.getType() == TurnType.TURN || turn.getType() == TurnType.HOLD)
                && street != null && !street.isEmpty()) {
            action += " onto " + street;
        }
        if (turn != null && turn.getType() == TurnType.END_OF_ROUTE && notification.getDistance() < ANNOUNCE_NOW_DISTANCE) {
            return "You have reached your destination.";
        }
        String text = notification.getDistance() >= ANNOUNCE_NOW_DISTANCE
                ? "In " + distanceText(notification.getDistance(), useImperial) + ", " + action
                : action;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1) + ".";
    }

    private static String action(TurnDescription turn) {
        switch (turn.getType()) {
            case END_OF_ROUTE:
                return "you reach your destination";
            case END_OF_ROUTE_PART:
                if (turn.getGetOnBike()) return "pick up your bike at the station";
                if (turn.getNextStreet() == StreetDescription.FOOT) return "return your bike at the station";
                return "you reach your stop";
            case ROUNDABOUT:
                return "take exit " + turn.getRoundaboutExitNumber() + " at the roundabout";
            case CROSS:
                return "cross the street";
            default:
                break;
        }
        switch (turn.getDirection()) {
            case SLIGHT_LEFT: return "bear left";
            case LEFT: return "turn left";
            case SHARP_LEFT: return "turn sharp left";
            case SLIGHT_RIGHT: return "bear right";
            case RIGHT: return "turn right";
            case SHARP_RIGHT: return "turn sharp right";
            case BACKWARDS: return "make a U-turn";
            default: return "continue straight";
        }
    }

    private static String distanceText(int meters, boolean useImperial) {
        if (!useImperial) {
            return meters >= 1000 ? String.format(Locale.US, "%.1f kilometers", meters / 1000.0) : meters + " meters";
        }
        double feet = meters * 3.28084;
        return feet >= 1000 ? String.format(Locale.US, "%.1f miles", meters / 1609.344) : (Math.round(feet / 10) * 10) + " feet";
    }

    // ---- what the stand-in has no data for -----------------------------------------------------------------------

    @Override
    public RoutingResult calculateCandidateRoute() {
        return RoutingResult.FAILED;
    }

    @Override
    public void applyCandidateRoute() {
    }

    @Override
    public void setCandidateBikeSharingSettings(BikeSharingSettings bikeSharingSettings) {
    }

    @Override
    public ArrayList<GeoPoint> getCandidateRoute() {
        return new ArrayList<>();
    }

    @Override
    public DisplayState getCandidateState() {
        return getDisplayState();
    }

    @Override
    public void loadMapMetadata(String cityCode) {
    }

    @Override
    public String getRoutingVersion() {
        return "stand-in";
    }

    @Override
    public String getMapTimestamp() {
        return "";
    }

    @Override
    public int getMapVersion() {
        return 0;
    }

    @Override
    public DataSource getRouteDataSource() {
        return DataSource.ONLINE;
    }

    @Override
    public NavigationSettings getNavigationSettings() {
        return new NavigationSettings(OFF_ROUTE_DISTANCE, OFF_ROUTE_LOCATIONS);
    }

    // ---- geometry ------------------------------------------------------------------------------------------------

    private static GeoPoint geoPoint(double la, double lo) {
        return new GeoPoint((int) Math.round(la * 1e7), (int) Math.round(lo * 1e7));
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
