/*
 * Per-item state shared by plaza items; id and isHidden together decide PlazaItem.isSameItem.
 */
package org.tallemex.model.plaza

import java.util.Date

data class PlazaItemData(
    val id: String,
    val isHidden: Boolean,
    val isNew: Boolean,
    val shareText: String?,
    val shareSubject: String?,
    val lastUpdate: Date,
    val showVisibilityToggle: Boolean,
    val hideableGroupId: String
)
