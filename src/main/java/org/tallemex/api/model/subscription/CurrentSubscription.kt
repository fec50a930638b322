/*
 * Holds five nullable fields, four strings and one Date, so any of them may be absent or null when
 * read.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CurrentSubscription(
    val end_date: String?,
    val sku: String?,
    val eligible_for_subscription_yearly_offer_1_until: Date?,
    val splash_screen_image_url: String?,
    val profile_background_logo_url: String?
)
