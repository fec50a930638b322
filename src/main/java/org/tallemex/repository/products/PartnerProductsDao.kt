/*
 * Room DAO for partner products and their seen flags; the LiveData reads come back ordered by
 * index.
 */
package org.tallemex.repository.products

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.tallemex.model.PartnerProduct
import org.tallemex.model.PartnerProductSeen

@Dao
abstract class PartnerProductsDao {
  /**
   * Deleting first makes the given list the table's whole content.
   */
  fun replaceAll(list: List<PartnerProduct>) {
    deleteAll()
    insertAll(list)
  }

  @Query("SELECT * FROM partner_products ORDER BY `index`")
  abstract fun getAll(): LiveData<List<PartnerProduct>>

  /**
   * Joins seen rows on product id and keeps those whose read column is false.
   */
  @Query("SELECT PP.* FROM partner_products PP LEFT JOIN partner_products_seen PPS ON PP.id = PPS.partnerProduct WHERE NOT PPS.read ORDER BY `index`")
  abstract fun getAllUnseen(): LiveData<List<PartnerProduct>>

  @Insert
  abstract fun insertAll(products: List<PartnerProduct>)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(partnerProductSeen: PartnerProductSeen)

  @Query("DELETE FROM partner_products")
  abstract fun deleteAll()

  /**
   * Clears every seen row and leaves the products in place.
   */
  @Query("DELETE FROM partner_products_seen")
  abstract fun resetReadCount()
}
