package org.tallemex.model

data class CustomerBranding(
    val theme: String,
    val logo: String?,
    val splashLogo: String?
) {
    // Prefers a non-blank splash logo, falls back to a non-blank regular logo.
    fun getLogoForSplashScreen() = splashLogo?.takeIf { it.isNotBlank() } ?: logo?.takeIf { it.isNotBlank() }
}
