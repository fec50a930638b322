/*
 * Runs Sign in with Google through the Credential Manager and turns the outcome into a
 * GoogleSignInResult. signIn builds a request holding one Google sign-in option for the given web
 * client id, suspends on getCredential, and passes the returned credential to
 * handleCredentialResponse. That method accepts only a custom credential of the Google ID token
 * type. User cancellation maps to Cancelled, and other credential errors map to Error with the
 * exception message or a fallback text.
 */
package org.tallemex.components.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class GoogleSignInManager(private val context: Context, private val webClientId: String) {
    /**
     * Created once per manager from the same context that is later passed to getCredential.
     */
    private val credentialManager = CredentialManager.create(context)

    suspend fun signIn(): GoogleSignInResult {
        return try {
            val googleIdOption = GetSignInWithGoogleOption.Builder(webClientId)
                .build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            val result = credentialManager.getCredential(
                context = context,
                request = request,
            )

            handleCredentialResponse(result)
        } catch (e: GetCredentialCancellationException) {
            GoogleSignInResult.Cancelled
        } catch (e: GetCredentialException) {
            GoogleSignInResult.Error(e.message ?: "Sign in failed")
        }
    }

    private fun handleCredentialResponse(result: GetCredentialResponse): GoogleSignInResult {
        return when (val credential = result.credential) {
            is CustomCredential -> {
                // Any other custom credential type, or a non-custom credential, ends up as the
                // same Error.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    val googleIdTokenCredential = GoogleIdTokenCredential
                        .createFrom(credential.data)

                    GoogleSignInResult.Success(
                        idToken = googleIdTokenCredential.idToken,
                        userId = googleIdTokenCredential.id,
                        displayName = googleIdTokenCredential.displayName,
                        email = googleIdTokenCredential.id,
                        profilePictureUrl = googleIdTokenCredential.profilePictureUri?.toString()
                    )
                } else {
                    GoogleSignInResult.Error("Invalid credential type")
                }
            }
            else -> GoogleSignInResult.Error("Invalid credential type")
        }
    }
}
