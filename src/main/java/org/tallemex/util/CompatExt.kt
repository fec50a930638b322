package org.tallemex.util

import android.location.Location
import android.os.Build

/**
 * Checks mock-provider origin through the API 31+ property or the older one.
 */
@Suppress("DEPRECATION")
fun Location.isMocked(): Boolean =
    if (Build.VERSION.SDK_INT >= 31) isMock else isFromMockProvider
