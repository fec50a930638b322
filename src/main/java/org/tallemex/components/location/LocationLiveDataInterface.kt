/*
 * Contract for location sources whose updates can be started and stopped on demand.
 */
package org.tallemex.components.location

interface LocationLiveDataInterface {
    fun startLocationUpdates()
    fun stopLocationUpdates()
}
