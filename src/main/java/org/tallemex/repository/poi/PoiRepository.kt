/*
 * Declares lookups that return observable POIs, by URL or tile id.
 */
package org.tallemex.repository.poi

import androidx.lifecycle.LiveData
import org.tallemex.model.Poi

interface PoiRepository {
  fun getPoi(url: String): LiveData<Poi?>
  fun getTileJsonPoi(id: String): LiveData<Poi?>
}
