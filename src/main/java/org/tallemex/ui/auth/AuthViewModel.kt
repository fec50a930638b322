package org.tallemex.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.settings.InternalSettingsRepository

/**
 * Shared state of the authentication screens: which screen is shown (0 = sign in, 1 = sign up)
 * and whether one of them is loading.
 */
class AuthViewModel(
    private val premiumComponent: PremiumComponent,
    private val internalSettings: InternalSettingsRepository,
) : ViewModel() {

    companion object {
        const val MODE_SIGN_IN = 0
        const val MODE_SIGN_UP = 1
    }

    private val _mode = MutableLiveData(MODE_SIGN_IN)
    val mode: LiveData<Int> get() = _mode

    private val loadingSignIn = MutableLiveData(false)
    private val loadingSignUp = MutableLiveData(false)

    val isLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Boolean? -> value = loadingSignIn.value == true || loadingSignUp.value == true }
        addSource(loadingSignIn, update)
        addSource(loadingSignUp, update)
    }

    fun switchToSignIn() {
        _mode.value = MODE_SIGN_IN
    }

    fun switchToSignUp() {
        _mode.value = MODE_SIGN_UP
    }

    fun isOnSignInScreen(): Boolean = (_mode.value ?: MODE_SIGN_IN) == MODE_SIGN_IN

    fun setLoadingSignIn(loading: Boolean) {
        loadingSignIn.value = loading
    }

    fun setLoadingSignUp(loading: Boolean) {
        loadingSignUp.value = loading
    }

    fun isPremium(): LiveData<Boolean> = premiumComponent.hasFullPremiumAccess

    fun subscribeToNewsletter(email: String?) {
        if (email != null) internalSettings.newsletterEmail = email
    }
}
