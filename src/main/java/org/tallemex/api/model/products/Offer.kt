/*
 * Holds one product offer decoded from JSON, with text and image URLs for an offer card, a
 * purchase screen and a dialog; property names match the snake_case JSON keys.
 */
package org.tallemex.api.model.products

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The generated Moshi adapter fails when any non-null property is absent; only the nullable ones
 * may be missing. Moshi has no built-in Date adapter, so one must be registered.
 */
@JsonClass(generateAdapter = true)
data class Offer(
    val id: String,
    val priority: Int,
    val subscription_sku_android: String,
    val subscription_tag_android: String,
    val offer_expiration_date: Date,
    val geographic_area: String?,
    val show_offer_card: Boolean,
    val offer_card_title: String?,
    val offer_card_description: String?,
    val offer_card_background_url: String?,
    val offer_card_text_background_url: String?,
    val purchase_card_text: String,
    val purchase_screen_title: String,
    val purchase_screen_description: String,
    val purchase_screen_note: String,
    val purchase_screen_badge: String,
    val purchase_screen_header_url: String,
    val purchase_screen_photo_url: String,
    val dialog_title: String,
    val dialog_description: String,
    val dialog_header_url: String,
    val dialog_badge: String,
    val dialog_button: String,
    val dialog_interval_seconds: Long
)
