/*
 * Forwards the first non-null LiveData value to the wrapped function, then detaches itself from
 * the LiveData.
 */
package org.tallemex

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ExtensionsObserveUntilNotNullLocalObserverClosure(
	private val observer: Function1<Any, Unit>,
	private val handler: Handler,
	private val liveData: LiveData<Any>,
) : Observer<Any> {

	override fun onChanged(t: Any?) {
		// Null values are ignored and leave the subscription in place.
		t?.let { notNullT ->
			observer.invoke(notNullT)

			// Unsubscribe if t is not null
			handler.removeCallbacksAndMessages(null)
			liveData.removeObserver(this)
		}
	}
}
