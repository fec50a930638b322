/*
 * Holds one saved place as an immutable value in which uuid, coordinates and syncProperties are
 * required while every other field may be null.
 */
package org.tallemex.model

import java.util.Date

/**
 * As a data class, equals and copy cover all fields, so identical places differing only in
 * distanceInMeters are unequal.
 */
data class FavoritePlace(val uuid: String,
                    val creationTime: Date?,
                    val version: String?,
                    val lastChange: Date?,
                    val coordinates: GeoCoordinates,
                    val latVersion: String?,
                    val lonVersion: String?,
                    val name: String?,
                    val nameVersion: String?,
                    val summary: String?,
                    val summaryVersion: String?,
                    val sourceId: String?,
                    val sourceIdVersion: String?,
                    val detailUrl: String?,
                    val sourceType: String?,
                    val syncProperties: SyncProperties,
                    val distanceInMeters: Int?,
                    val durationInSeconds: Int?)
