/*
 * Records a product id with a seen flag that defaults to true when omitted.
 */
package org.tallemex.model

data class PartnerProductSeen(
    val productId: String,
    val seen: Boolean = true
)
