/*
 * Plaza item for a timeline event plus an image URL string.
 */
package org.tallemex.model.plaza

import org.tallemex.model.TimelineEvent

data class Promo(
    override val data: PlazaItemData,
    override val originalEvent: TimelineEvent,
    val imageUrl: String,
) : PlazaItem(data, originalEvent)
