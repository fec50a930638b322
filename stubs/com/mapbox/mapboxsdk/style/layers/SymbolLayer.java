// Stand-in for com.mapbox.mapboxsdk.style.layers.SymbolLayer of the MapLibre Android SDK 9.6.0: a symbol layer over a
// source, with properties and a filter (kept, not drawn).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class SymbolLayer extends Layer {
    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public String getSourceId() {
        return sourceId();
    }

    public String getSourceLayer() {
        return sourceLayer();
    }

    public void setSourceLayer(String sourceLayer) {
        sourceLayer(sourceLayer);
    }

    public SymbolLayer withSourceLayer(String sourceLayer) {
        setSourceLayer(sourceLayer);
        return this;
    }

    public Expression getFilter() {
        return filter();
    }

    public void setFilter(Expression filter) {
        filter(filter);
    }

    public SymbolLayer withFilter(Expression filter) {
        setFilter(filter);
        return this;
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
