/*
 * Holds sign-in screen state: loading and error LiveData, skip and freemium flags, and
 * terms-of-service settings. signInUser clears field errors, marks loading and calls BcxAuth. It
 * routes each returned error to the username, password or general LiveData by its code, or runs
 * onSuccess on the main thread. Password reset results are also delivered on the main thread.
 */
package org.tallemex.ui.auth

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import org.tallemex.components.auth.BcxAuth
import org.tallemex.repository.settings.SettingsRepository

class SignInViewModel(
    private val auth: BcxAuth,
    private val settings: SettingsRepository,
) : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
    val errorUsernameOrEmail = MutableLiveData<String>()
    val errorPassword = MutableLiveData<String>()
    /**
     * wipeErrors does not clear this one, so an earlier general error keeps its value until a new
     * one is posted.
     */
    val errorGeneral = MutableLiveData<String>()

    private val showSkipOption = MutableLiveData(false)
    /**
     * This is a plain field, not LiveData, so changes cannot be observed and callers must read it
     * on demand.
     */
    private var showFreemiumDialogWhenSkipping = false
    private val showFreemiumTitle = MutableLiveData(false)

    fun showSkipOption(): LiveData<Boolean> = showSkipOption

    fun showFreemiumDialogWhenSkipping(): Boolean = showFreemiumDialogWhenSkipping

    fun showFreemiumTitle(): LiveData<Boolean> = showFreemiumTitle

    /**
     * postValue can be called from any thread, and observers receive the value later on the main
     * thread.
     */
    fun setShowSkipOption(show: Boolean) {
        showSkipOption.postValue(show)
    }

    fun setShowFreemiumDialog(show: Boolean) {
        showFreemiumDialogWhenSkipping = show
    }

    fun setShowFreemiumTitle(show: Boolean) {
        showFreemiumTitle.postValue(show)
    }

    fun shouldNotShowNewsletter(): LiveData<Boolean?> {
        // A null user maps to null.
        return Transformations.map(auth.getSubscribableUser()) { it?.sign_up_for_newsletter }
    }

    fun signInUser(emailOrUsername: String, password: String, onSuccess: () -> Unit) {
        wipeErrors()
        loading.postValue(true)
        auth.signIn(emailOrUsername, password) {
            if (it.errors.isNotEmpty()) {
                // Every error is routed, so one response can fill several fields. For example,
                // not_found plus invalid_password sets both errorUsernameOrEmail and
                // errorPassword.
                it.errors.forEach { error ->
                    when (error.errorCode) {
                        in ERROR_CODES_USERNAME -> errorUsernameOrEmail.postValue(error.errorText)
                        in ERROR_CODES_PASSWORD -> errorPassword.postValue(error.errorText)
                        else -> errorGeneral.postValue(error.errorText)
                    }
                }
            } else {
                // onSuccess runs on the main looper whatever thread the auth callback uses.
                Handler(Looper.getMainLooper()).post(onSuccess)
            }
            // Loading is cleared in both branches, after any errors are posted.
            loading.postValue(false)
        }
    }

    /**
     * Sends a password reset request to sign in remote service
     *
     * @param onDone - Doles a string of the error there is one occurred. Otherwise returns null
     */
    fun requestPasswordReset(emailOrUsername: String, onDone: (String?) -> Unit) {
        auth.requestPasswordReset(emailOrUsername) {
            Handler(Looper.getMainLooper()).post {
                // Only the first error's text is passed on, and an empty error list gives null,
                // which means success.
                onDone(it.errors.getOrNull(0)?.errorText)
            }
        }
    }

    companion object {
        /**
         * These are matched against errorCode in signInUser, and any unlisted code goes to
         * errorGeneral.
         */
        val ERROR_CODES_USERNAME = listOf(
            "username_unknown",
            "email_unknown",
            "not_found"
        )
        val ERROR_CODES_PASSWORD = listOf(
            "invalid_password"
        )
    }

    fun hasAcceptedTerms(): Boolean {
        return settings.hasAgreedToTermsOfService()
    }

    fun setHasAcceptedTerms() {
        settings.setAgreedToTermsOfService(true)
    }

    /**
     * Clears the field errors before each sign-in attempt.
     */
    private fun wipeErrors() {
        errorUsernameOrEmail.postValue(null)
        errorPassword.postValue(null)
    }
}
