/*
 * Converts an API popup by type: "plain" requires a header_url, "smart_tracking" keeps only the
 * id, and anything else returns null.
 */
@file:JvmName("PopupKt")

package org.tallemex.model

fun org.tallemex.api.model.session.Popup.toPopup(): Popup? {
    return when {
        (type == "plain" && header_url != null) -> GenericPopup(id, title, header_url!!, description, color, bubble_text, action)
        (type == "smart_tracking") -> SmartTrackingPopup(id)
        else -> null
    }
}
