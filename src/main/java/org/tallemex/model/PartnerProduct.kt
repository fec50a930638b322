/*
 * Immutable value type describing one partner product entry; only id, useDarkStyle and index are
 * non-null.
 */
package org.tallemex.model

data class PartnerProduct(
    val id: String,
    val title: String?,
    val backgroundUrl: String?,
    val logoUrl: String?,
    val url: String?,
    val useDarkStyle: Boolean,
    val geographicArea: String?,
    val index: Int,
    val version: String?
)
