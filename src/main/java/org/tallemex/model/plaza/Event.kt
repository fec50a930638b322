/*
 * Plaza item for a timeline event, using every inherited default behavior.
 */
package org.tallemex.model.plaza

import org.tallemex.model.TimelineEvent

data class Event(
    override val data: PlazaItemData,
    override val originalEvent: TimelineEvent
) : PlazaItem(data, originalEvent)
