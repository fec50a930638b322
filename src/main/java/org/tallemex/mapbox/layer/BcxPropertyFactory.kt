/*
 * Builds Mapbox line-opacity values that change with camera zoom, each as a linear interpolation
 * with stops at zoom 15 and 15.5; below 15 the first stop's value holds and above 15.5 the last
 * one holds.
 */
package org.tallemex.mapbox.layer

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

object BcxPropertyFactory {
    /**
     * Fades from fully opaque at zoom 15 to 0.7 at zoom 15.5; halfway, at zoom 15.25, the opacity
     * is 0.85.
     */
    fun defaultTrackingLineOpacity(): PropertyValue<Expression> {
        return PropertyFactory.lineOpacity(
            Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(15f), Expression.literal(1f),
                Expression.literal(15.5f), Expression.literal(0.7f)
            )
        )
    }

    /**
     * The far stop is the smaller of 0.7 and maxOpacity, so maxOpacity never gets above itself:
     * 0.5 gives 0.5 at both stops, while 0.9 gives 0.9 and then 0.7.
     */
    fun defaultTrackingLineOpacity(maxOpacity: Expression): PropertyValue<Expression> {
        return PropertyFactory.lineOpacity(
            Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(15f), maxOpacity,
                Expression.literal(15.5f),
                Expression.min(
                    Expression.literal(0.7f),
                    maxOpacity
                )
            )
        )
    }

    /**
     * Fades to fully transparent by zoom 15.5; at zoom 15.25 the opacity is 0.5.
     */
    fun defaultWhiteLineOpacity(): PropertyValue<Expression> {
        return PropertyFactory.lineOpacity(
            Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(15f), Expression.literal(1f),
                Expression.literal(15.5f), Expression.literal(0.0f)
            )
        )
    }
}
