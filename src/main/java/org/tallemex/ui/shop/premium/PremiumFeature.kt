/*
 * Holds one premium feature row: HTML-capable name, plain description and drawable resource.
 */
package org.tallemex.ui.shop.premium

import androidx.annotation.DrawableRes

data class PremiumFeature(
    val name: String,
    val description: String,
    @DrawableRes val drawableId: Int
)
