/*
 * Provides a single shared Popup instance built with no constructor arguments.
 */
package org.tallemex.model

object SubscriptionOfferPopup : Popup(
)
