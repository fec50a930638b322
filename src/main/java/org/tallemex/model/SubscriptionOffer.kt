/*
 * Holds one subscription offer as read-only values; as a data class it gets equals, hashCode,
 * toString and copy generated from all its properties.
 */
package org.tallemex.model

import java.util.Date

/**
 * Only geographicArea and the four offer-card text and URL properties may be null; copy() reuses
 * the same mutable Date object.
 */
data class SubscriptionOffer(
    val id: String,
    val priority: Int,
    val offerSku: String,
    val offerTag: String,
    val expirationDate: Date,
    val geographicArea: String?,
    val showOfferCard: Boolean,
    val offerCardTitle: String?,
    val offerCardDescription: String?,
    val offerCardBackgroundUrl: String?,
    val offerCardTextBackgroundUrl: String?,
    val purchaseCardText: String,
    val purchaseScreenTitle: String,
    val purchaseScreenDescription: String,
    val purchaseScreenNote: String,
    val purchaseScreenBadge: String,
    val purchaseScreenHeaderUrl: String,
    val purchaseScreenPhotoUrl: String,
    val dialogTitle: String,
    val dialogDescription: String,
    val dialogHeaderUrl: String,
    val dialogBadge: String,
    val dialogButton: String,
    val dialogIntervalMillis: Long
)
