package org.tallemex.components.popup

import org.tallemex.model.Popup

interface PopupComponent {
    suspend fun getNextPopup(): Popup?
    fun markAsViewed(popupId: String)
}
