// Stand-in for com.mapbox.mapboxsdk.maps.Style of the MapLibre Android SDK 9.6.0: the loaded map style, keeping its
// layers (in drawing order), sources and images. A style given as JSON (or read from a file, an asset or the local
// server) starts with the layers and sources it declares; like the real one, it may only be used while it is the
// map's fully loaded style.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private static final String TAG = "Mbgl-Style";

    private final Builder builder;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    final List<String> attributions = new ArrayList<>();
    private boolean fullyLoaded;

    Style(Builder builder) {
        this.builder = builder;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    // Layers

    public List<Layer> getLayers() {
        validateState("getLayers");
        return new ArrayList<>(layers);
    }

    public Layer getLayer(String id) {
        validateState("getLayer");
        return find(id);
    }

    private Layer find(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) return layer;
        }
        return null;
    }

    public void addLayer(Layer layer) {
        validateState("addLayer");
        addLayerAt(layer, layers.size());
    }

    /** Adds the layer at the index (an index outside the stack is moved to its nearest end, with a warning). */
    public void addLayerAt(Layer layer, int index) {
        validateState("addLayerAt");
        if (find(layer.getId()) != null) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        if (index < 0 || index > layers.size()) {
            Log.w(TAG, "Layer index " + index + " is outside 0.." + layers.size() + ", adding " + layer.getId() + " at the nearest end");
            index = Math.max(0, Math.min(layers.size(), index));
        }
        layers.add(index, layer);
    }

    public boolean removeLayer(String layerId) {
        validateState("removeLayer");
        Layer layer = find(layerId);
        return layer != null && layers.remove(layer);
    }

    public boolean removeLayer(Layer layer) {
        validateState("removeLayer");
        return layers.remove(layer);
    }

    // Sources

    public Source getSource(String id) {
        validateState("getSource");
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String sourceId) {
        validateState("getSourceAs");
        return (T) sources.get(sourceId);
    }

    public void addSource(Source source) {
        validateState("addSource");
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public boolean removeSource(String sourceId) {
        validateState("removeSource");
        return sources.remove(sourceId) != null;
    }

    public boolean removeSource(Source source) {
        validateState("removeSource");
        return sources.remove(source.getId()) != null;
    }

    // Images

    public void addImage(String name, Bitmap image) {
        validateState("addImage");
        images.put(name, image);
    }

    public void addImage(String name, Drawable drawable) {
        addImage(name, toBitmap(drawable));
    }

    public void addImageAsync(String name, Bitmap image) {
        addImage(name, image);
    }

    public void addImageAsync(String name, Drawable drawable) {
        addImage(name, toBitmap(drawable));
    }

    public Bitmap getImage(String id) {
        validateState("getImage");
        return images.get(id);
    }

    public void removeImage(String name) {
        validateState("removeImage");
        images.remove(name);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth()), height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // Loading (called by MapboxMap)

    /** Takes the layers and sources the style JSON declares, then counts as fully loaded. */
    void onDidFinishLoadingStyle(String json) {
        if (json != null && !json.isEmpty()) {
            try {
                parse(JsonParser.parseString(json).getAsJsonObject());
            } catch (RuntimeException e) {
                Log.w(TAG, "Could not read the style JSON: " + e);
            }
        }
        fullyLoaded = true;
    }

    void clear() {
        fullyLoaded = false;
    }

    private void parse(JsonObject style) {
        if (style.has("sources") && style.get("sources").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject("sources").entrySet()) {
                JsonObject source = entry.getValue().getAsJsonObject();
                String type = string(source, "type");
                if (source.has("attribution")) attributions.add(string(source, "attribution"));
                if ("geojson".equals(type)) {
                    GeoJsonSource geoJson = new GeoJsonSource(entry.getKey());
                    JsonElement data = source.get("data");
                    if (data != null && data.isJsonObject()) {
                        String dataType = string(data.getAsJsonObject(), "type");
                        if ("FeatureCollection".equals(dataType)) geoJson.setGeoJson(FeatureCollection.fromJson(data.toString()));
                        else if ("Feature".equals(dataType)) geoJson.setGeoJson(com.mapbox.geojson.Feature.fromJson(data.toString()));
                    }
                    sources.put(geoJson.getId(), geoJson);
                } else if ("vector".equals(type)) {
                    sources.put(entry.getKey(), new VectorSource(entry.getKey(), string(source, "url")));
                } else {
                    sources.put(entry.getKey(), new StyleSource(entry.getKey()));
                }
            }
        }
        if (style.has("layers") && style.get("layers").isJsonArray()) {
            for (JsonElement element : style.getAsJsonArray("layers")) {
                JsonObject layer = element.getAsJsonObject();
                if (string(layer, "id") == null) continue;
                layers.add(new StyleLayer(string(layer, "id"), string(layer, "source"), string(layer, "type")));
            }
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private void validateState(String methodCall) {
        if (!fullyLoaded) {
            throw new IllegalStateException(String.format(
                    "Calling %s when a newer style is loading/has loaded.", methodCall));
        }
    }

    /** A layer the style JSON declares (background, raster, vector layers ...). */
    private static final class StyleLayer extends Layer {
        private final String type;

        StyleLayer(String id, String sourceId, String type) {
            super(id, sourceId);
            this.type = type;
        }

        @Override
        public String toString() {
            return "StyleLayer(" + getId() + ", " + type + ")";
        }
    }

    /** A source the style JSON declares of a type the app does not use itself (raster, image ...). */
    private static final class StyleSource extends Source {
        StyleSource(String id) {
            super(id);
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        String uri;
        String json;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder fromJson(String json) {
            this.json = json;
            return this;
        }

    }
}
