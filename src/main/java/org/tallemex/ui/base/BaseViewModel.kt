/*
 * Exposes the branding repository's branding stream and, on construction, pushes a customer
 * branding with a constant theme id and no logos into that repository.
 */
package org.tallemex.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.tallemex.model.Branding
import org.tallemex.model.CustomerBranding
import org.tallemex.repository.branding.BrandingRepository

class BaseViewModel(
    private val brandingRepository: BrandingRepository
) : ViewModel() {

    val branding: LiveData<Branding> = brandingRepository.branding

    init {
        // Runs on construction, so each new instance calls setTheme with the constant before any
        // caller can.
        setTheme(ALWAYS_SWITCH_TO_THEME)
    }

    fun setTheme(themeId: String) {
        brandingRepository.setCustomerBranding(
            CustomerBranding(
                theme = themeId,
                logo = null,
                splashLogo = null
            )
        )
    }

    companion object {
        private const val ALWAYS_SWITCH_TO_THEME = "default"
    }
}
