/*
 * Declares three distinct integer codes, 0 to 2, as internal constants.
 */
@file:JvmName("StationAdapterKt")

package org.tallemex.ui.bikesharing

internal const val STATION = 0

internal const val HEADER = 1

internal const val OVERVIEW = 2
