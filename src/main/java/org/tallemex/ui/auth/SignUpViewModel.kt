/*
 * Runs the sign-up request for a form and exposes its progress and errors as LiveData. signUp
 * stores the terms agreement, sets loading and hands the request to BcxAuth. Its callback clears
 * old field errors and ends loading, then either routes each returned error to a LiveData by error
 * code or runs onSuccess on the main thread.
 */
package org.tallemex.ui.auth

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.tallemex.components.auth.BcxAuth
import org.tallemex.repository.settings.SettingsRepository

class SignUpViewModel(
    private val auth: BcxAuth,
    private val settings: SettingsRepository
) : ViewModel() {

    companion object {
        /**
         * Error codes are matched against these lists; because the password list is empty,
         * password errors end up in errorGeneral.
         */
        val ERROR_CODES_EMAIL = listOf("email_not_unique")
        val ERROR_CODES_USERNAME = listOf("username_not_unique")
        val ERROR_CODES_PASSWORD = emptyList<String>()
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val errorUsername: MutableLiveData<String> = MutableLiveData()
    val errorEmail: MutableLiveData<String> = MutableLiveData()
    val errorPassword: MutableLiveData<String> = MutableLiveData()
    val errorGeneral: MutableLiveData<String> = MutableLiveData()

    fun signUp(
        email: String,
        username: String,
        password: String,
        termsAccepted: Boolean,
        receiveNewsletter: Boolean,
        onSuccess: () -> Unit
    ) {
        // Returns without touching loading or any error, so the UI gets no feedback here.
        if (!termsAccepted) return
        // Saved before the request, so the agreement is stored even if sign-up fails.
        settings.setAgreedToTermsOfService(termsAccepted)
        loading.postValue(true)
        // postValue is used because the callback may not run on the main thread; several posts to
        // one LiveData before the main thread runs keep only the last.
        auth.signUp(email, username, password, termsAccepted, receiveNewsletter) { result ->
            wipeErrors()
            loading.postValue(false)
            if (result.errors.isNotEmpty()) {
                result.errors.forEach {
                    // For example, an error with code "email_not_unique" posts its text to
                    // errorEmail, while an unknown code goes to errorGeneral.
                    when {
                        ERROR_CODES_USERNAME.contains(it.errorCode) -> errorUsername.postValue(it.errorText)
                        ERROR_CODES_EMAIL.contains(it.errorCode) -> errorEmail.postValue(it.errorText)
                        ERROR_CODES_PASSWORD.contains(it.errorCode) -> errorPassword.postValue(it.errorText)
                        else -> errorGeneral.postValue(it.errorText)
                    }
                }
            } else {
                Handler(Looper.getMainLooper()).post { onSuccess() }
            }
        }
    }

    /**
     * Clears the three field errors only; errorGeneral keeps its last text.
     */
    private fun wipeErrors() {
        errorEmail.postValue(null)
        errorUsername.postValue(null)
        errorPassword.postValue(null)
    }
}
