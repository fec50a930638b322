/*
 * Builds a per-offer dialog key, so an offer with id "x1" gives "offer-x1".
 */
@file:JvmName("ShopRepositoryKt")

package org.tallemex.repository.shop

import org.tallemex.model.SubscriptionOffer

val SubscriptionOffer.dialogKey: String
    get() = ShopRepository.DIALOG_OFFER_PREFIX + this.id
