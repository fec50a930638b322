/*
 * Converts a local ping into the API model by copying the shared fields; the local sync and
 * deletion flags are not carried over.
 */
package org.tallemex.model

fun PingPoint.toApiModel(): org.tallemex.api.model.ping.PingPoint =
    org.tallemex.api.model.ping.PingPoint(
        uuid = this.uuid,
        lat = this.lat,
        lon = this.lon,
        trackUuid = this.trackUuid,
        pingTime = this.pingTime,
        bearing = this.bearing,
        categoryId = this.categoryId,
        subcategoryId = this.subcategoryId,
        version = this.version,
    )
