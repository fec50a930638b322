/*
 * Declares location-aware reads of partner products and unseen counts, plus a suspending call that
 * marks a product read.
 */
package org.tallemex.repository.products

import androidx.lifecycle.LiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.model.PartnerProduct

interface PartnerProductsRepository {
  fun getAllProducts(location: LatLng?): LiveData<List<PartnerProduct>>

  suspend fun markAsRead(productId: String)

  fun getNumberOfUnseenProducts(location: LatLng?): LiveData<Int>
}
