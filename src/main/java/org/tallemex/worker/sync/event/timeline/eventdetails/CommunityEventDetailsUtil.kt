/*
 * Contract for syncing one community event's details by id.
 */
package org.tallemex.worker.sync.event.timeline.eventdetails

interface CommunityEventDetailsUtil {
    suspend fun syncCommunityEventDetails(id: String?): Boolean
}
