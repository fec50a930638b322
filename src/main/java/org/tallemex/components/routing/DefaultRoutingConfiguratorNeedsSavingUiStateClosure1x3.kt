/*
 * Returns true when the saved-route flag is true or the options comparison is false, so (null,
 * false) gives true and (null, null) gives false.
 */
package org.tallemex.components.routing

internal object DefaultRoutingConfiguratorNeedsSavingUiStateClosure1x3 : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(savedRouteResolution: Boolean?, optionsComparison: Boolean?): Boolean =
        (savedRouteResolution == true) || (optionsComparison == false)
}
