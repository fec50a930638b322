/*
 * A stateless singleton callback that logs a debug message naming the interrupted session id,
 * which may be null.
 */
package org.tallemex.components.tracking

import timber.log.Timber

object DefaultTrackingComponentStartTrackingClosure1x1 : (String?) -> Unit {
    override fun invoke(it: String?) {
        Timber.d("Session $it was stopped and saved after being interrupted.")
    }
}
