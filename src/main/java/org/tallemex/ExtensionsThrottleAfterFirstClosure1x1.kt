/*
 * Throttles values into a producer channel: each value overwrites the shared buffer, and while a
 * send job is still active nothing else happens, so that job later sends the latest buffered
 * value. Otherwise a new job waits throttleDelay before sending, unless firstEmit holds true,
 * which it then clears.
 */
package org.tallemex

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class ExtensionsThrottleAfterFirstClosure1x1<T>(
	private val buffer: AtomicReference<T?>,
	private val emitWithDelayJob: AtomicReference<Job?>,
	private val channel: ProducerScope<T>,
	private val firstEmit: AtomicReference<Boolean?>,
	private val throttleDelay: Long,
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		buffer.set(value)
		val job = emitWithDelayJob.get()

		if (job?.isActive == true) {
			return
		}
		emitWithDelayJob.set(channel.launch {
			// Don't delay on the first run
			if (firstEmit.get() != true) {
				delay(throttleDelay)
			} else {
				firstEmit.set(false)
			}
			@Suppress("UNCHECKED_CAST")
			channel.send(buffer.get() as T)
		})
	}
}
