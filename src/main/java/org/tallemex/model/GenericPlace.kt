/*
 * Describes a map place with display, sharing and image details, plus type, version and optional
 * ttl.
 */
package org.tallemex.model

/**
 * An open class without its own equals, so instances compare by identity.
 */
open class GenericPlace(val id: String, val name: String, val shortDescription: String?, val longDescription: String?, val shareSubject: String?, val shareText: String?,
                        val geoCoordinates: GeoCoordinates, val iconUrl : String?, val imageUrl: String?, val showAtAllZoomLevels: Boolean,
                        val imageCopyright: String?, val type: String,  val version: String, val ttl: Long?)
