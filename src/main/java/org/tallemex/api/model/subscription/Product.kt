/*
 * Identifies one purchase by its order token and package name, both required.
 */
package org.tallemex.api.model.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    val order_token: String,
    val package_name: String
)
