/*
 * Immutable Popup variant holding display texts, a header URL, an optional color and its
 * PopupAction.
 */
package org.tallemex.model

import org.tallemex.api.model.session.PopupAction

data class GenericPopup(
    val id: String,
    val title: String?,
    val headerUrl: String,
    val description: String?,
    val color: String?,
    val bubbleText: String?,
    val action: PopupAction
) : Popup()
