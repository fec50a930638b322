/*
 * Forwards the track id, possibly null, unchanged to the wrapped completion callback.
 */
package org.tallemex.components.tracking

class DefaultTrackingComponentStopTrackingClosure1x1(private val done: (String?) -> Unit) :
        (String?) -> Unit {
    override fun invoke(trackId: String?) {
        done(trackId)
    }
}
