/*
 * Builds a text key for a stop by joining its latitude and longitude with a comma, for example
 * "52.1,4.3".
 */
package org.tallemex.components.routing

import org.tallemex.model.RoutingStop

internal object DefaultRoutingConfiguratorGetFingerprintClosure : (RoutingStop) -> CharSequence {
    override fun invoke(stop: RoutingStop) = "${stop.latitude},${stop.longitude}"
}
