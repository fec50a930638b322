/*
 * Thin wrappers for running suspend blocks, either blocking the calling thread or launching in
 * GlobalScope on the default dispatcher or on the Main dispatcher.
 */
package net.elvifen.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Coroutines {
    fun runBlocking(block: suspend CoroutineScope.() -> Unit) {
        // Blocks the calling thread until the block and its child coroutines finish.
        kotlinx.coroutines.runBlocking(block = block)
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return GlobalScope.launch(block = block)
    }

    fun runOnMain(block: suspend CoroutineScope.() -> Unit) {
        val dispatcher = Dispatchers.Main
        // No Job is returned, so callers cannot cancel or join this launch.
        GlobalScope.launch(dispatcher, CoroutineStart.DEFAULT, block)
    }
}
