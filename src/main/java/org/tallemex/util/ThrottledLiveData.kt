package org.tallemex.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes on the values of [source] at most once per [delayMs]: the latest value at the end of each
 * interval. With [emitFirstImmediately], the first value goes out at once.
 */
class ThrottledLiveData<T>(
    source: LiveData<T>,
    private val delayMs: Long,
    private val emitFirstImmediately: Boolean = false
) : MediatorLiveData<T>() {

    private val handler = Handler(Looper.getMainLooper())
    private var isFirst = true
    private var isPending = false
    private var latest: T? = null

    private val emitLatest = Runnable {
        isPending = false
        @Suppress("UNCHECKED_CAST")
        value = latest as T
    }

    init {
        addSource(source) {
            latest = it
            if (isFirst && emitFirstImmediately) {
                isFirst = false
                value = it
            } else if (!isPending) {
                isFirst = false
                isPending = true
                handler.postDelayed(emitLatest, delayMs)
            }
        }
    }

    override fun onActive() {
        if (isPending) handler.postDelayed(emitLatest, delayMs)
        super.onActive()
    }

    override fun onInactive() {
        super.onInactive()
        handler.removeCallbacks(emitLatest)
    }
}
