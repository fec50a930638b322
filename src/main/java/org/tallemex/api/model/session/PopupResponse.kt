/*
 * Holds a list of Popup values under one JSON field.
 */
package org.tallemex.api.model.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupResponse(
        val popups: List<Popup>
) {

}
