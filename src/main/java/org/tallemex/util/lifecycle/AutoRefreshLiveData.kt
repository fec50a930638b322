/*
 * Calls the subclass's performUpdate on the main looper, either at once or after a delay set with
 * setTtl. When an observer becomes active, it updates at once if there is no value yet or an
 * update on activation was requested. Otherwise it re-arms the stored delay. onInactive cancels
 * any pending update, so timed updates run only while observers are active.
 */
package org.tallemex.util.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Enhances MutableLiveData with refresh times
 */
abstract class AutoRefreshLiveData<T> : MutableLiveData<T>() {

    private val handler = Handler(Looper.getMainLooper())
    private var ttl: Long? = null
    private var updateInstantly = false
    private val updateRunnable = Runnable {
        performUpdateInternal()
    }

    abstract fun performUpdate()

    override fun onActive() {
        if (value == null || updateInstantly) {
            performUpdateInternal()
        } else if (ttl != null) {
            // Starts the full delay again from now rather than resuming what was left, so a ttl of
            // 60 waits another 60 seconds after each activation.
            setTtl(ttl!!)
        }
        super.onActive()
    }

    override fun onInactive() {
        handler.removeCallbacks(updateRunnable)
        super.onInactive()
    }

    fun requireUpdateOnActivate(requireUpdate: Boolean) {
        this.updateInstantly = requireUpdate
    }

    fun setTtl(seconds: Long?) {
        Timber.d("Scheduling an update in $seconds seconds")
        ttl = seconds

        handler.removeCallbacks(updateRunnable)
        // A null value clears the ttl and leaves nothing scheduled, while 30 becomes a 30000 ms
        // delay.
        seconds?.let { handler.postDelayed(updateRunnable, TimeUnit.SECONDS.toMillis(it)) }
    }

    private fun performUpdateInternal() {
        Timber.d("Performing update on LiveData")
        performUpdate()
    }
}
