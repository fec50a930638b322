// Stand-in for com.mapbox.mapboxsdk.style.layers.PropertyValue of the MapLibre Android SDK 9.6.0: a named layout or
// paint property with its value (a constant or an Expression).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.format("%s: %s", name, value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
    }
}
