/*
 * Declares a yes/no check for accepted terms, which both generators pass to TermsInterceptor.
 */
package org.tallemex.api

interface TermsAcceptedProvider {
    fun hasAcceptedTerms(): Boolean
}
