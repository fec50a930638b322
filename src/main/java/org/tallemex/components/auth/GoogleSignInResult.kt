/*
 * Models the three outcomes of a Google sign-in: user cancellation, success carrying the token and
 * profile fields, or an error message.
 */
package org.tallemex.components.auth

sealed class GoogleSignInResult {
    object Cancelled: GoogleSignInResult()
    data class Success(
        val idToken: String,
        val userId: String,
        val displayName: String?,
        val email: String,
        val profilePictureUrl: String?
    ) : GoogleSignInResult()
    data class Error(val message: String) : GoogleSignInResult()
}
