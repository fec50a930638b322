/*
 * Carries two optional image URLs, both nullable and fixed once constructed.
 */
package org.tallemex.model

data class VoucherBranding(
    val splashScreenImageUrl: String?,
    val profileLogoUrl: String?,
)
