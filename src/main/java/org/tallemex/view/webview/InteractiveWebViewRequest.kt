/*
 * Pairs a required primary URL with a nullable fallback URL for a web view request.
 */
package org.tallemex.view.webview

data class InteractiveWebViewRequest(
    val primaryUrl: String,
    val fallbackUrl: String?,
)
