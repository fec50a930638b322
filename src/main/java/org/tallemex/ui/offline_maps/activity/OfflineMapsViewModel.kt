/*
 * Exposes the repository's promotable area as LiveData that skips any value equal to the one
 * emitted just before it, and consecutive nulls are dropped the same way.
 */
package org.tallemex.ui.offline_maps.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import org.tallemex.model.AreaDetail
import org.tallemex.repository.offline.FreeAreaDialogRepository

class OfflineMapsViewModel(
    private val freeAreaDialogRepository: FreeAreaDialogRepository
) : ViewModel() {

    val downloadableAreaDetails: LiveData<AreaDetail?>
        get() = Transformations.distinctUntilChanged(freeAreaDialogRepository.getPromotableArea())
}
