package org.tallemex.util

/**
 * Delays that double on every call of [nextBackoffMillis], from [minDelayMs] up to [maxDelayMs], until
 * [reset].
 */
class ExponentialBackOff(
    private val minDelayMs: Long,
    private val maxDelayMs: Long
) {
    private var nextDelayMs = minDelayMs

    fun nextBackoffMillis(): Long {
        val delay = nextDelayMs
        nextDelayMs = (nextDelayMs * 2).coerceAtMost(maxDelayMs)
        return delay
    }

    fun reset() {
        nextDelayMs = minDelayMs
    }
}
