/*
 * Declares the view-type ids that TourSearchAdapter returns and switches on.
 */
@file:JvmName("TourSearchAdapterKt")

package org.tallemex.ui.tour

const val TOUR = 0
const val HEADER = 1
