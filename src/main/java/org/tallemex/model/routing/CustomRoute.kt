/*
 * Holds a saved custom route in app form, with its routing options, an optional calculated route,
 * and flags for local deletion and server sync.
 */
package org.tallemex.model.routing

import java.util.Date
import org.tallemex.model.CalculatedRoute

data class CustomRoute(val uuid: String,
                       val name: String,
                       val nameVersion: String?,
                       val previewUrl: String?,
                       val options: RoutingOptions,
                       val route: CalculatedRoute?,
                       val routingVersion: String?,
                       val modificationTime: Date,
                       val deletedLocally: Boolean,
                       val synced: Boolean)
