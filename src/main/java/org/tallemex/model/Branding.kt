/*
 * Pairs customer and voucher branding; splash logos are whichever of the two images are non-null,
 * customer first, and hasSplashLogos tests for any.
 */
package org.tallemex.model

data class Branding(val customerBranding: CustomerBranding, val voucherBranding: VoucherBranding) {
    fun getSplashLogos(): List<String> {
        return listOfNotNull(customerBranding.getLogoForSplashScreen(), voucherBranding.splashScreenImageUrl)
    }

    fun hasSplashLogos(): Boolean {
        return getSplashLogos().isNotEmpty()
    }
}
