/*
 * Reports whether a location came from LocationCache; missing extras count as false.
 */
@file:JvmName("LocationCacheKt")

package org.tallemex.components.location

import android.location.Location

fun Location.isFromCache() = extras?.getBoolean(LocationCache.KEY_IS_CACHED, false) ?: false
