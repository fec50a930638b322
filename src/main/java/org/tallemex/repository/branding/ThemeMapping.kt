/*
 * Maps each supported pair of brand colors to its app theme style. The pair is written as the main
 * color followed by the on-dark color, joined into one string.
 */
package org.tallemex.repository.branding

import org.tallemex.R

/**
 * Keys must be lowercase and keep both '#' prefixes, because the repository builds its key by
 * joining the two area colors and lowercasing the result. For example, "#E13216" and "#DFB70C"
 * become "#e13216#dfb70c" and resolve to AppThemee13216dfb70c. Pairs that are not listed fall back
 * to the default theme.
 */
val generatedThemeMapping = mapOf<String, Int>(
    "#006666" + "#006666" to R.style.AppTheme006666006666,
    "#ff0000" + "#ff0000" to R.style.AppThemeff0000ff0000,
    "#003366" + "#cc3333" to R.style.AppTheme003366cc3333,
    "#e13216" + "#dfb70c" to R.style.AppThemee13216dfb70c,
    "#ecb900" + "#ecb900" to R.style.AppThemeecb900ecb900,
    "#e20020" + "#e20020" to R.style.AppThemee20020e20020,
    "#ff0000" + "#fdca00" to R.style.AppThemeff0000fdca00,
    "#a6be25" + "#a6be25" to R.style.AppThemea6be25a6be25,
    "#2e144d" + "#2e144d" to R.style.AppTheme2e144d2e144d,
    "#000000" + "#000000" to R.style.AppTheme000000000000,
    "#cc3333" + "#cc3333" to R.style.AppThemecc3333cc3333,
    "#000000" + "#ffffff" to R.style.AppTheme000000ffffff,
    "#cb2377" + "#cb2377" to R.style.AppThemecb2377cb2377,
    "#012d50" + "#012d50" to R.style.AppTheme012d50012d50,
    "#0099ff" + "#0099ff" to R.style.AppTheme0099ff0099ff,
    "#6b92bb" + "#6b92bb" to R.style.AppTheme6b92bb6b92bb,
    "#0096ff" + "#0096ff" to R.style.AppTheme0096ff0096ff,
    "#c40909" + "#ef1818" to R.style.AppThemec40909ef1818
)
