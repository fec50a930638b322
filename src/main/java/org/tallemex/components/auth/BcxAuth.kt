package org.tallemex.components.auth

import androidx.lifecycle.LiveData
import org.tallemex.model.ApiResult
import org.tallemex.model.User

/**
 * The user's account: sign in/up (also with a social identity token), password reset, sign out and
 * deletion of everything, and the signed-in user (null while anonymous).
 */
interface BcxAuth {

    fun signIn(emailOrUsername: String, password: String, callback: (ApiResult<Boolean>) -> Unit)

    fun signUp(
        email: String,
        username: String,
        password: String,
        termsAccepted: Boolean,
        receiveNewsletter: Boolean,
        callback: (ApiResult<Boolean>) -> Unit
    )

    fun socialLogin(
        idToken: String,
        signUpForNewsletter: Boolean,
        firstName: String? = null,
        lastName: String? = null,
        callback: (ApiResult<Boolean>) -> Unit
    )

    fun requestPasswordReset(emailOrUsername: String, callback: (ApiResult<Boolean>) -> Unit)

    suspend fun signOut()

    suspend fun deleteAll()

    fun getSubscribableUser(): LiveData<User?>
}
