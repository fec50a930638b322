/*
 * A Popup subtype holding only an id, so data-class equality compares only that id.
 */
package org.tallemex.model

data class SmartTrackingPopup(
    val id: String
) : Popup()
