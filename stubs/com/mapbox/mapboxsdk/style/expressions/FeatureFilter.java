// Part of the stand-in for the MapLibre Android SDK 9.6.0 (its native renderer evaluates expressions): evaluates
// the array form of an Expression (Expression.toArray) against a GeoJSON feature at a zoom level, for the
// operators the app's layers use; used by GeoJsonSource.querySourceFeatures and MapboxMap.queryRenderedFeatures.
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;

public final class FeatureFilter {
    private FeatureFilter() {
    }

    /** Whether the feature passes the filter; no filter passes everything. */
    public static boolean matches(Expression filter, Feature feature, double zoom) {
        return filter == null || Boolean.TRUE.equals(evaluate(filter.toArray(), feature, zoom));
    }

    static Object evaluate(Object node, Feature feature, double zoom) {
        if (!(node instanceof Object[])) return node;
        Object[] e = (Object[]) node;
        if (e.length == 0 || !(e[0] instanceof String)) return null;
        String op = (String) e[0];
        switch (op) {
            case "literal":
                return e.length > 1 ? e[1] : null;
            case "get":
                return property(feature, String.valueOf(evaluate(e[1], feature, zoom)));
            case "has":
                return feature.hasProperty(String.valueOf(evaluate(e[1], feature, zoom)));
            case "zoom":
                return zoom;
            case "to-string": {
                Object v = evaluate(e[1], feature, zoom);
                if (v == null) return "";
                if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
                return String.valueOf(v);
            }
            case "!":
                return !Boolean.TRUE.equals(evaluate(e[1], feature, zoom));
            case "all":
                for (int i = 1; i < e.length; i++) if (!Boolean.TRUE.equals(evaluate(e[i], feature, zoom))) return false;
                return true;
            case "any":
                for (int i = 1; i < e.length; i++) if (Boolean.TRUE.equals(evaluate(e[i], feature, zoom))) return true;
                return false;
            case "==":
            case "!=": {
                Object a = evaluate(e[1], feature, zoom), b = evaluate(e[2], feature, zoom);
                boolean equal = a instanceof Number && b instanceof Number
                        ? ((Number) a).doubleValue() == ((Number) b).doubleValue()
                        : a == null ? b == null : a.equals(b);
                return op.equals("==") == equal;
            }
            case "<":
            case "<=":
            case ">":
            case ">=": {
                Object a = evaluate(e[1], feature, zoom), b = evaluate(e[2], feature, zoom);
                int c;
                if (a instanceof Number && b instanceof Number) {
                    double x = ((Number) a).doubleValue(), y = ((Number) b).doubleValue();
                    if (Double.isNaN(x) || Double.isNaN(y)) return false;
                    c = Double.compare(x, y);
                } else if (a instanceof String && b instanceof String) {
                    c = ((String) a).compareTo((String) b);
                } else {
                    return false;
                }
                return op.equals("<") ? c < 0 : op.equals("<=") ? c <= 0 : op.equals(">") ? c > 0 : c >= 0;
            }
            case "min":
            case "max":
            case "*":
            case "+": {
                Double result = null;
                for (int i = 1; i < e.length; i++) {
                    Object v = evaluate(e[i], feature, zoom);
                    if (!(v instanceof Number)) return null;
                    double d = ((Number) v).doubleValue();
                    result = result == null ? d : op.equals("min") ? Math.min(result, d) : op.equals("max")
                            ? Math.max(result, d) : op.equals("*") ? result * d : result + d;
                }
                return result;
            }
            case "case":
                for (int i = 1; i + 1 < e.length; i += 2) {
                    if (Boolean.TRUE.equals(evaluate(e[i], feature, zoom))) return evaluate(e[i + 1], feature, zoom);
                }
                return e.length % 2 == 0 ? evaluate(e[e.length - 1], feature, zoom) : null;
            case "interpolate": {
                Object in = evaluate(e[2], feature, zoom);
                if (!(in instanceof Number)) return null;
                double x = ((Number) in).doubleValue();
                Double lastStop = null, lastValue = null;
                for (int i = 3; i + 1 < e.length; i += 2) {
                    Object s = evaluate(e[i], feature, zoom), v = evaluate(e[i + 1], feature, zoom);
                    if (!(s instanceof Number) || !(v instanceof Number)) return v;
                    double stop = ((Number) s).doubleValue(), value = ((Number) v).doubleValue();
                    if (x <= stop) {
                        if (lastStop == null) return value;
                        return lastValue + (value - lastValue) * (x - lastStop) / (stop - lastStop);
                    }
                    lastStop = stop;
                    lastValue = value;
                }
                return lastValue;
            }
            default:
                return null;
        }
    }

    private static Object property(Feature feature, String key) {
        if (!feature.hasProperty(key)) return null;
        JsonElement element = feature.getProperty(key);
        if (element == null || element.isJsonNull()) return null;
        if (!element.isJsonPrimitive()) return element.toString();
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) return primitive.getAsDouble();
        return primitive.getAsString();
    }
}
