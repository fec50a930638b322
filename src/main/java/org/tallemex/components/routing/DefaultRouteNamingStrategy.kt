/*
 * Builds route display names, either by bumping a trailing "(n)" counter on an earlier name or by
 * joining the labels of the first and last stops. Both paths fall back to the default name
 * resource when there is nothing to use.
 */
package org.tallemex.components.routing

import android.content.Context

import java.util.regex.Pattern

import org.tallemex.R
import org.tallemex.model.RoutingStop

class DefaultRouteNamingStrategy(private val context: Context) : RouteNamingStrategy {

    override fun getRouteNameBasedOnOldName(oldName: String?): String {
        return if (oldName == null) {
            context.getString(R.string.route_editor_route_name_default)
        } else {
            // Anchored with $, so only a bracketed number at the very end counts.
            val number = "\\(\\d+\\)$"
            val pattern = Pattern.compile(number, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(oldName)

            if (matcher.find()) {
                val copiedNumberFragment = oldName.substring(matcher.toMatchResult().start())
                val number = copiedNumberFragment.asSequence().filter { it.isDigit() }.joinToString("").toIntOrNull()
                // "Home (3)" gives 4 and becomes "Home (4)"; a number too large for Int parses as
                // null and yields 2.
                val nextNumber = number?.plus(1) ?: 2
                matcher.replaceAll("($nextNumber)")
            } else {
                "$oldName (2)"
            }
        }
    }

    override fun getRouteNameBasedOnStops(stops: List<RoutingStop>): String {
        // A stop flagged as current location gives no label, and its name is preferred over its
        // summary.
        val from = stops.firstOrNull()
            ?.takeIf { startingPoint -> !startingPoint.isCurrentLocation }
            ?.let { startingPoint -> startingPoint.name ?: startingPoint.summary }
        val to = stops.lastOrNull()
            ?.takeIf { destination -> !destination.isCurrentLocation }
            ?.let { destination -> destination.name ?: destination.summary }
        return if (from == null && to == null) {
            context.getString(R.string.route_editor_route_name_default)
        } else {
            // The else branch is reached only when the origin is null and the destination is not.
            when {
                (from != null && to != null) -> context.getString(R.string.route_editor_route_name_full, from, to)
                (from != null && to == null) -> context.getString(R.string.route_editor_route_name_origin, from)
                else -> context.getString(R.string.route_editor_route_name_destination, to)
            }
        }
    }

}
