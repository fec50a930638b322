/*
 * Contract for storing and reading app branding, meaning a customer theme with logos plus voucher
 * images, as live data and as synchronous snapshots, with lookup of a style resource for a theme.
 */
package org.tallemex.repository.branding

import androidx.lifecycle.LiveData

import org.tallemex.model.AreaDetail
import org.tallemex.model.Branding
import org.tallemex.model.CustomerBranding
import org.tallemex.model.VoucherBranding

interface BrandingRepository {

    val branding: LiveData<Branding>

    val brandingSync: Branding

    val customerBranding: CustomerBranding

    fun setCustomerBranding(customerBranding: CustomerBranding?)

    fun setCustomerBrandingByArea(areaDetail: AreaDetail)

    fun getThemeForCustomerBranding(customerBranding: CustomerBranding?): Int

    fun setVoucherBranding(branding: VoucherBranding)

    val voucherBranding: VoucherBranding

    companion object {

        /**
         * Theme key used when nothing is stored, when an area lacks a color, or when a key is
         * unknown.
         */
        const val DEFAULT_THEME_ID = "default"
    }
}
