package org.tallemex.ui.tour

/**
 * Interface for tour on click launch
 */
interface OnTourHolderClick {
    fun onTourHolderClick(tourSearchItem: TourSearchItem)
}
