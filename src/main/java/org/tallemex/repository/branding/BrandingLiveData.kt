/*
 * Combines the repository's customer and voucher branding into one observable Branding. It starts
 * from the stored values read synchronously and rebuilds the value whenever either source changes.
 */
package org.tallemex.repository.branding

import androidx.lifecycle.MediatorLiveData

import org.tallemex.model.Branding

class BrandingLiveData(private val repository: DefaultBrandingRepository) : MediatorLiveData<Branding>() {

    init {
        value = repository.brandingSync
        addSource(repository.customerBrandingData) {
            update()
        }
        addSource(repository.voucherBrandingData) {
            update()
        }
    }

    internal fun update() {
        // Nothing is emitted until both sources hold a value.
        val brandingInfo = repository.customerBrandingData.value ?: return
        val voucherBranding = repository.voucherBrandingData.value ?: return
        value = Branding(brandingInfo, voucherBranding)
    }
}
