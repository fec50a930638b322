// Part of the stand-in for com.mapbox.mapboxsdk.maps.MapboxMap (MapLibre Android SDK 9.6.0): answers
// queryRenderedFeatures from the style's GeoJSON sources: the features of the queried layers that pass the layer's
// filter at the current zoom and lie at the screen point (points within a finger's reach, lines within a few
// pixels, polygons containing it), topmost layer first.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.expressions.FeatureFilter;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FeatureQuery {
    private static final float POINT_RADIUS_DP = 24;
    private static final float LINE_DISTANCE_DP = 8;

    private FeatureQuery() {
    }

    static List<Feature> query(MapboxMap map, Style style, PointF point, String[] layerIds) {
        List<String> wanted = layerIds == null ? new ArrayList<String>() : Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        List<Feature> result = new ArrayList<>();
        double zoom = map.getCameraPosition().zoom;
        float density = map.pixelRatio();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (!wanted.isEmpty() && !wanted.contains(layer.getId())) continue;
            if (Property.NONE.equals(layer.getVisibility().getValue())) continue;
            String sourceId;
            Expression filter;
            if (layer instanceof SymbolLayer) {
                sourceId = ((SymbolLayer) layer).getSourceId();
                filter = ((SymbolLayer) layer).getFilter();
            } else if (layer instanceof LineLayer) {
                sourceId = ((LineLayer) layer).getSourceId();
                filter = ((LineLayer) layer).getFilter();
            } else if (layer instanceof FillLayer) {
                sourceId = ((FillLayer) layer).getSourceId();
                filter = ((FillLayer) layer).getFilter();
            } else {
                continue;
            }
            Source source = style.getSource(sourceId);
            if (!(source instanceof GeoJsonSource)) continue;
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                if (!FeatureFilter.matches(filter, feature, zoom)) continue;
                if (hits(map, feature.geometry(), point, density)) result.add(feature);
            }
        }
        return result;
    }

    private static boolean hits(MapboxMap map, Geometry geometry, PointF p, float density) {
        if (geometry instanceof Point) {
            PointF s = screen(map, (Point) geometry);
            return Math.hypot(s.x - p.x, s.y - p.y) <= POINT_RADIUS_DP * density;
        } else if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) if (hits(map, point, p, density)) return true;
        } else if (geometry instanceof LineString) {
            return nearLine(map, ((LineString) geometry).coordinates(), p, LINE_DISTANCE_DP * density);
        } else if (geometry instanceof MultiLineString) {
            for (List<Point> line : ((MultiLineString) geometry).coordinates()) {
                if (nearLine(map, line, p, LINE_DISTANCE_DP * density)) return true;
            }
        } else if (geometry instanceof Polygon) {
            return inPolygon(map, ((Polygon) geometry).coordinates(), p);
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                if (inPolygon(map, polygon, p)) return true;
            }
        }
        return false;
    }

    private static PointF screen(MapboxMap map, Point point) {
        return map.getProjection().toScreenLocation(new LatLng(point.latitude(), point.longitude()));
    }

    private static boolean nearLine(MapboxMap map, List<Point> line, PointF p, float distance) {
        for (int i = 0; i + 1 < line.size(); i++) {
            PointF a = screen(map, line.get(i)), b = screen(map, line.get(i + 1));
            double dx = b.x - a.x, dy = b.y - a.y, length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / length));
            if (Math.hypot(a.x + t * dx - p.x, a.y + t * dy - p.y) <= distance) return true;
        }
        return line.size() == 1 && Math.hypot(screen(map, line.get(0)).x - p.x, screen(map, line.get(0)).y - p.y) <= distance;
    }

    /** Even-odd rule over all rings, so holes count as outside. */
    private static boolean inPolygon(MapboxMap map, List<List<Point>> rings, PointF p) {
        boolean inside = false;
        for (List<Point> ring : rings) {
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                PointF a = screen(map, ring.get(i)), b = screen(map, ring.get(j));
                if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) inside = !inside;
            }
        }
        return inside;
    }
}
