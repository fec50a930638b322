/*
 * Contract for observing active and archived events and for clearing all stored events.
 */
package org.tallemex.repository.events

import androidx.lifecycle.LiveData
import org.tallemex.model.ArchivedEvent
import org.tallemex.model.EventWithBadges

interface EventsRepository {

    fun getActiveEvents(): LiveData<List<EventWithBadges>>

    fun getArchivedEvents(): LiveData<List<ArchivedEvent>>

    fun deleteAllEvents()
}
