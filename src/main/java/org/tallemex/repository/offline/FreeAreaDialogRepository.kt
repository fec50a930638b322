/*
 * Declares a source for the area to promote, observed as LiveData.
 */
package org.tallemex.repository.offline

import androidx.lifecycle.LiveData
import org.tallemex.model.AreaDetail

interface FreeAreaDialogRepository {
    fun getPromotableArea(): LiveData<AreaDetail?>
}
