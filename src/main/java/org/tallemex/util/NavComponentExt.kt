/*
 * Wraps Navigation component calls so failures are logged and reported to Crashlytics instead of
 * crashing. A destination the controller rejects is skipped, and a fragment with no NavController
 * yields null.
 */
package org.tallemex.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions? = null) {
    try {
        // A null navOptions falls through to the plain navigate overload.
        if (navOptions is NavOptions) {
            navigate(directions, navOptions)
        } else {
            navigate(directions)
        }
    } catch (e: IllegalArgumentException) {
        Timber.d(e, "Could not navigate to the next destination")
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

fun Fragment.findNavControllerSafely(): NavController? {
    return try {
        findNavController()
    } catch (e: IllegalStateException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
