/*
 * Serializable settings pairing provider strings with optional pickup and return stations and a
 * flag for using each.
 */
package org.tallemex.model

import java.io.Serializable

data class BikeSharingConfiguration (
        val providers: Set<String>,
        val preferredPickup: BikeSharingStation?,
        val preferredReturn: BikeSharingStation?,
        val usePickupStation: Boolean,
        val useReturnStation: Boolean) : Serializable
