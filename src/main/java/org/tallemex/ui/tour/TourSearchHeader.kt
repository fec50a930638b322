/*
 * Holds the featured flag, optional category and optional color of a tour search header.
 */
package org.tallemex.ui.tour

data class TourSearchHeader(
    val isFeatured: Boolean,
    val featuredCategory: String? = null,
    val color: Int? = null
)
