/*
 * Adapts the settings repository's terms-of-service consent flag to TermsAcceptedProvider.
 */
package org.tallemex.repository.settings

import org.tallemex.api.TermsAcceptedProvider

class TermsAcceptedProviderImpl(private val settings: SettingsRepository) :
    TermsAcceptedProvider {

    override fun hasAcceptedTerms() = settings.hasAgreedToTermsOfService()
}
