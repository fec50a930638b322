/*
 * Passes an event id straight to the repository and returns its LiveData, which may emit null; no
 * state is kept here.
 */
package org.tallemex.ui.community.eventdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.tallemex.model.CommunityEventDetails
import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsRepository

class CommunityEventDetailsViewModel(private val repo: CommunityEventDetailsRepository) : ViewModel() {
    fun getEventDetails(id: String): LiveData<CommunityEventDetails?> {
        return repo.getEventDetails(id)
    }
}
