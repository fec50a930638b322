/*
 * Exposes the repository's active and archived event streams as two read-only `LiveData`
 * properties.
 */
package org.tallemex.ui.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import org.tallemex.model.ArchivedEvent
import org.tallemex.model.EventWithBadges
import org.tallemex.repository.events.EventsRepository

class EventsViewModel(eventsRepository: EventsRepository) : ViewModel() {

    /**
     * Both streams are fetched once at construction. The repository itself isn't kept as a field.
     */
    val activeEvents: LiveData<List<EventWithBadges>> = eventsRepository.getActiveEvents()
    val archivedEvent: LiveData<List<ArchivedEvent>> = eventsRepository.getArchivedEvents()
}
