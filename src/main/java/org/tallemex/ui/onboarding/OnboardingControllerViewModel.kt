/*
 * Backs the onboarding flow by reading and writing the onboarding and terms flags in settings,
 * suggesting a newsletter email and answering premium, freemium and purchase questions. It keeps
 * the user LiveData from auth observed for its whole life, so the synchronous checks can read its
 * current value. hasSubscription first runs a subscription sync and only then reads the premium
 * state. The observer added in init must be removed in onCleared.
 */
package org.tallemex.ui.onboarding

import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.shop.BillingComponent
import org.tallemex.model.User
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncUtil

class OnboardingControllerViewModel(
    private val auth: BcxAuth,
    private val settings: SettingsRepository,
    private val internalSettings: InternalSettingsRepository,
    private val premiumComponent: PremiumComponent,
    private val billingComponent: BillingComponent,
    private val subscriptionSyncUtil: SubscriptionSyncUtil
): ViewModel() {

    private val user = auth.getSubscribableUser()
    /**
     * A no-op observer: it exists only to keep the user LiveData active, so user.value stays
     * filled for the getters below.
     */
    private val userObserver = Observer<User?> { }

    init {
        // observeForever has no lifecycle owner, so this stays registered until onCleared removes
        // it.
        user.observeForever(userObserver)
    }

    fun hasAcceptedTerms() = settings.hasAgreedToTermsOfService()

    fun setTermsAccepted() = settings.setAgreedToTermsOfService(true)

    fun setOnboardingCompleted() = settings.setSeenOnboarding(true)

    /**
     * A signed-in user's email takes precedence, and the stored newsletter email is the fallback.
     */
    fun getSuggestedNewsletterEmail() = user.value?.email ?: internalSettings.newsletterEmail
    /**
     * The callback runs only after syncSubscription reports done, so the premium check sees the
     * synced state and not a stale one.
     */
    fun hasSubscription(callback: (hasSubscription: Boolean) -> Unit) = viewModelScope.launch {
        subscriptionSyncUtil.syncSubscription(
            onDone = {
                callback(premiumComponent.hasFullPremiumAccessSync())
            }
        )
    }

    /**
     * True when the user has a freemium area or a freemium location is set; with no user, only the
     * location counts.
     */
    fun hasFreemiumArea() = (user.value?.hasFreemiumArea ?: false) || premiumComponent.freemiumLocation.value != null

    fun hasSubscriptionPurchase() = Transformations.map(billingComponent.getBcxPurchases()) { !it.isNullOrEmpty() }

    fun isSignedIn() = user.value != null

    /**
     * Emits the user's sign_up_for_newsletter flag, or null when no user is signed in.
     */
    fun shouldNotShowNewsletter() = Transformations.map(auth.getSubscribableUser()) { it?.sign_up_for_newsletter }

    fun subscribeToNewsletter(email: String) { internalSettings.newsletterEmail = email }

    override fun onCleared() {
        user.removeObserver(userObserver)
        super.onCleared()
    }
}
