/*
 * Posts the current wall-clock time through the main looper for as long as there are active
 * observers. Becoming active posts the ticker at once. Each run then reschedules itself after the
 * interval, until going inactive removes the pending ticker.
 */
package org.tallemex.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Emits the current time every <interval> milliseconds while active
 */
class HeartbeatLiveData(interval: Long) : MutableLiveData<Long>() {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            postValue(System.currentTimeMillis())
            handler.postDelayed(this, interval)
        }
    }

    override fun onActive() {
        super.onActive()
        handler.post(ticker)
    }

    override fun onInactive() {
        super.onInactive()
        handler.removeCallbacks(ticker)
    }
}
