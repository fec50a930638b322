/*
 * Holds a ping as stored on the device, with flags that track whether it has reached the server
 * and whether it was deleted locally.
 */
package org.tallemex.model

import java.util.Date

/**
 * The defaults mark a newly created ping as unsynced and not deleted.
 */
data class PingPoint(
    val uuid: String,
    val lat: Float,
    val lon: Float,
    val trackUuid: String?,
    val pingTime: Date,
    val bearing: Int?,
    val categoryId: String?,
    val subcategoryId: String?,
    val version: String?,
    val isSynced: Boolean = false,
    val deletedLocally: Boolean = false,
) {
    companion object {
        /**
         * A ping built from the API model already exists on the server, so it is marked synced and
         * not locally deleted.
         */
        fun createFromApiModel(apiPingModel: org.tallemex.api.model.ping.PingPoint) =
            PingPoint(
                uuid = apiPingModel.uuid,
                lat = apiPingModel.lat,
                lon = apiPingModel.lon,
                trackUuid = apiPingModel.trackUuid,
                pingTime = apiPingModel.pingTime,
                bearing = apiPingModel.bearing,
                categoryId = apiPingModel.categoryId,
                subcategoryId = apiPingModel.subcategoryId,
                version = apiPingModel.version,
                isSynced = true,
                deletedLocally = false
            )
    }
}
