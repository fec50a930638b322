package org.tallemex.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.tallemex.model.Branding
import org.tallemex.model.CustomerBranding
import org.tallemex.repository.branding.BrandingRepository

class BaseViewModel(
    private val brandingRepository: BrandingRepository
) : ViewModel() {

    val branding: LiveData<Branding> = brandingRepository.getBranding()

    init {
        setTheme(ALWAYS_SWITCH_TO_THEME)
    }

    fun setTheme(themeId: String) {
        brandingRepository.setCustomerBranding(
            CustomerBranding(
                customerId = themeId,
                apiKey = null,
                apiStyleUrl = null
            )
        )
    }

    companion object {
        private const val ALWAYS_SWITCH_TO_THEME = "default"
    }
}
