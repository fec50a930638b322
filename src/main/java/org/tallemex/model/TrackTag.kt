/*
 * A named tag on a track, with flags for whether it is set and modifiable.
 */
package org.tallemex.model

data class TrackTag(
    val trackId: String,
    val name: String,
    var isSet: Boolean,
    var isModifiable: Boolean,
    var source: String
) {
    /**
     * A source other than "server" or "client" makes both checks false.
     */
    val isServerTag: Boolean
        get() = source == "server"
    val isClientTag: Boolean
        get() = source == "client"
}
