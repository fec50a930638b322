package net.elvifen.mapwrapper

/**
 * API contract for an owner of a map owner. A map owner provider typically is a fragment that
 * internally associates all layers it is intended to respond to.
 */
interface MapOwnerProvider {
    val mapOwner: MapOwner
}
