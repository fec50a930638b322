// Stand-in for com.mapbox.mapboxsdk.style.layers.Layer of the MapLibre Android SDK 9.6.0: a style layer with its id,
// source, filter and properties (kept, not drawn).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private String sourceLayer;
    private Expression filter;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> value = properties.get("visibility");
        return value != null ? (PropertyValue<String>) value : new PropertyValue<>("visibility", Property.VISIBLE);
    }

    protected String sourceId() {
        return sourceId;
    }

    protected String sourceLayer() {
        return sourceLayer;
    }

    protected void sourceLayer(String sourceLayer) {
        this.sourceLayer = sourceLayer;
    }

    protected Expression filter() {
        return filter;
    }

    protected void filter(Expression filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", " + sourceId + ", " + properties.values() + ", filter " + filter + ")";
    }
}
