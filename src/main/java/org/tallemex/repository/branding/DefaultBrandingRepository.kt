/*
 * Keeps customer and voucher branding in a private SharedPreferences file and rebuilds value
 * objects on every read, using resource defaults for missing keys and null for blank values. Each
 * setter writes the preferences and then posts fresh snapshots into two LiveData holders, which
 * BrandingLiveData merges. An area's two colors are joined into a theme key, and
 * getThemeForCustomerBranding resolves keys through themeMapping, falling back to the default
 * theme.
 */
package org.tallemex.repository.branding

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Locale

import org.tallemex.R
import org.tallemex.model.AreaDetail
import org.tallemex.model.Branding
import org.tallemex.model.CustomerBranding
import org.tallemex.model.VoucherBranding

class DefaultBrandingRepository(private val context: Context) : BrandingRepository {

    private val preferences: SharedPreferences = context.getSharedPreferences("branding", Context.MODE_PRIVATE)
    /**
     * Seeded from the stored values, so observers see the current branding before any setter runs.
     */
    internal val customerBrandingData = MutableLiveData<CustomerBranding>(customerBranding)
    internal val voucherBrandingData = MutableLiveData<VoucherBranding>(voucherBranding)
    /**
     * BrandingLiveData reads both holders and brandingSync in its init, so this must stay after
     * preferences and the two holders are created.
     */
    override val branding: LiveData<Branding> = BrandingLiveData(this)

    override val customerBranding: CustomerBranding
        get() {
            // Passing a null branding to the setter removes the key, so the default theme id is
            // used.
            val theme = preferences.getString(KEY_THEME_ID, null) ?: BrandingRepository.DEFAULT_THEME_ID
            val logoUrl = preferences.getString(
                KEY_LOGO_URL, context.getString(R.string.default_branding_logo)
            )?.let { if (it.isBlank()) null else it }
            val splashUrl = preferences.getString(
                KEY_SPLASH_URL, context.getString(R.string.default_splash_logo)
            )?.let { if (it.isBlank()) null else it }
            return CustomerBranding(theme, logoUrl, splashUrl)
        }

    override fun setCustomerBranding(customerBranding: CustomerBranding?) {
        preferences.edit {
            putString(KEY_THEME_ID, customerBranding?.theme)
            putString(KEY_LOGO_URL, customerBranding?.logo)
            putString(KEY_SPLASH_URL, customerBranding?.splashLogo)
        }
        // postValue delivers later on the main thread, so observers do not see the change
        // synchronously.
        updateLiveData()
    }

    override fun setCustomerBrandingByArea(areaDetail: AreaDetail) {
        val themeId = getThemeId(areaDetail)
        val logoUrl = areaDetail.brandingImageUrl
        val splashLogoUrl = areaDetail.splashScreenImageUrl
        val newBranding = CustomerBranding(themeId, logoUrl, splashLogoUrl)
        setCustomerBranding(newBranding)
    }

    override fun getThemeForCustomerBranding(customerBranding: CustomerBranding?): Int {
        // The default key is always put into themeMapping, so this lookup cannot be null.
        val default = themeMapping[BrandingRepository.DEFAULT_THEME_ID]!!
        customerBranding ?: return default
        // Lowercased to match the lowercase hex keys, so "#FF0000#FDCA00" becomes
        // "#ff0000#fdca00".
        val themeId = customerBranding.theme.lowercase(Locale.ENGLISH)
        return themeMapping[themeId] ?: default
    }

    override fun setVoucherBranding(branding: VoucherBranding) {
        preferences.edit {
            putString(KEY_VOUCHER_SPLASH, branding.splashScreenImageUrl)
            putString(KEY_VOUCHER_PROFILE, branding.profileLogoUrl)
        }
        updateLiveData()
    }

    override val voucherBranding: VoucherBranding
        get() {
            val splash = preferences.getString(
                KEY_VOUCHER_SPLASH, context.getString(R.string.default_voucher_splash_logo)
            )?.let { if (it.isBlank()) null else it }
            val profile = preferences.getString(
                KEY_VOUCHER_PROFILE, context.getString(R.string.default_voucher_profile_logo)
            )?.let { if (it.isBlank()) null else it }
            return VoucherBranding(splash, profile)
        }

    private fun updateLiveData() {
        customerBrandingData.postValue(customerBranding)
        voucherBrandingData.postValue(voucherBranding)
    }

    override val brandingSync: Branding
        get() = Branding(customerBranding, voucherBranding)

    private fun getThemeId(area: AreaDetail): String {
        // A theme key needs both colors, and a missing one gives the default theme.
        val mainColor = area.brandingColor ?: return BrandingRepository.DEFAULT_THEME_ID
        val secondaryColor = area.brandingColorOnDark ?: return BrandingRepository.DEFAULT_THEME_ID
        // For example, "#003366" and "#cc3333" give "#003366#cc3333".
        return mainColor + secondaryColor
    }

    companion object {
        private const val KEY_THEME_ID = "themeId"
        private const val KEY_LOGO_URL = "logoUrl"
        private const val KEY_SPLASH_URL = "splashUrl"
        private const val KEY_VOUCHER_SPLASH = "voucherSplash"
        private const val KEY_VOUCHER_PROFILE = "voucherProfile"
    }

    /**
     * Starts with the default entry and then adds the generated color pairs. It is declared after
     * branding but is read only by getThemeForCustomerBranding.
     */
    private val themeMapping: Map<String, Int> = mutableMapOf<String, Int>(
        BrandingRepository.DEFAULT_THEME_ID to R.style.AppThemeDefault
    ).apply {
        putAll(generatedThemeMapping)
    }.toMap()
}
