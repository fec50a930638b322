/*
 * Read-only contract for looking up one community event's details as observable data.
 */
package org.tallemex.repository.events.timeline.eventdetails

import androidx.lifecycle.LiveData

import org.tallemex.model.CommunityEventDetails

interface CommunityEventDetailsRepository {

    fun getEventDetails(id: String): LiveData<CommunityEventDetails?>
}
