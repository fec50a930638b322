/*
 * Serves partner products from Room, keeping each product whose WKT area contains the given
 * location, and keeping all of them when the location or the area is null. Both reads map DAO
 * LiveData, so the filter runs again whenever the query emits.
 */
package org.tallemex.repository.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mapbox.mapboxsdk.geometry.LatLng
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.mapbox.toLocation
import org.tallemex.model.PartnerProduct
import org.tallemex.model.PartnerProductSeen
import org.tallemex.repository.AppDatabase

class DefaultPartnerProductsRepository(val database: AppDatabase) : PartnerProductsRepository {
  override fun getAllProducts(location: LatLng?): LiveData<List<PartnerProduct>> {
    return Transformations.map(database.partnerProductsDao().getAll()) { products ->
      products
        .filter { location == null || it.geographicArea == null || isPointInWkt(it.geographicArea, location.toLocation()) }
        .sortedBy { it.index }
    }
  }

  /**
   * Writes a seen row for the id; the DAO's REPLACE strategy lets a repeat call overwrite the
   * earlier row.
   */
  override suspend fun markAsRead(productId: String) {
    database.partnerProductsDao().insert(PartnerProductSeen(productId = productId, seen = true))
  }

  /**
   * Applies the same area filter as getAllProducts before counting.
   */
  override fun getNumberOfUnseenProducts(location: LatLng?): LiveData<Int> {
    return Transformations.map(database.partnerProductsDao().getAllUnseen()) { products ->
      products.filter {
        location == null || it.geographicArea == null || isPointInWkt(it.geographicArea, location.toLocation())
      }.size
    }
  }
}
