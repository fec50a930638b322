/*
 * Runs a suspend callback for each queued value, one at a time, on a background coroutine, and
 * lets callers cancel queued or running work. add stores each value under an increasing id in the
 * shared isolated state and sends the value and its id through an unlimited channel. The coroutine
 * started in init reads that channel and checks activeJobs before and after each callback. The
 * closing methods end that loop and then dispose the state.
 */
package net.elvifen.offline

import co.touchlab.stately.isolate.IsolateState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ActorWithMutableQueue<T : Any>(
    val callback: suspend (T) -> Unit,
    val undo: suspend (T) -> Unit
) {

    internal var jobChannel: Channel<Pair<T, Int>> = Channel(Channel.UNLIMITED)
    internal var state: IsolateState<ActorWithMutableQueueData<T>> = IsolateState { ActorWithMutableQueueData() }

    /**
     * Adds an item to the executor list
     * Returns the id number (unique within current instance) if item is added, null otherwise
     */
    suspend fun add(value: T): Int? {
        Logging.log("adding $value to queue")
        // Duplicates are rejected by value: while A is active under id 1, a second add(A) returns
        // null and sends nothing.
        val jobId = state.access {
            if (! it.activeJobs.containsValue(value)) {
                it.jobCounter++
                it.activeJobs[it.jobCounter] = value
                Logging.log("adding $value to active jobs")
                it.jobCounter
            } else {
                null
            }
        }
        if (jobId != null && !jobChannel.isClosedForSend) {
            jobChannel.send(Pair(value, jobId))
        }
        return jobId
    }

    /**
     * Removes any active jobs from the queue
     * Returns true if any jobs were removed
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    fun remove(value: T) : Boolean {
        return state.access {
            Logging.log("removing $value from queue (present:${it.activeJobs.values.contains(value)})")
            // Clearing the non-undo mark means a callback already running for this value ends in
            // undo, since its id is gone from activeJobs.
            it.nonUndoJobs.remove(value)
            // Removes only the first entry holding this value and returns whether one existed.
            it.activeJobs.values.remove(value)
        }
    }

    /**
     * Removes any active jobs from the queue, but allows processes currently working on it to terminate properly
     */
    @Suppress("BooleanMethodIsAlwaysInverted")
    fun removeIfNotInProgress(value: T): Boolean {
        return state.access {
            if (!it.activeJobs.values.contains(value)) {
                return@access false
            } else {
                // The non-undo mark lets a callback already running for this value finish without
                // undo, while a queued copy is skipped by the executor.
                if (!it.nonUndoJobs.contains(value)) it.nonUndoJobs.add(value)
            }
            Logging.log("removing $value from queue (but allowing proper termination)")
            return@access it.activeJobs.values.remove(value)
        }
    }

    /**
     * Hard-quits queue
     */
    suspend fun close() {
        Logging.log("Terminating queue")
        jobChannel.close()
        executor.cancelAndJoin()
        state.dispose()
    }

    internal var executor: Job

    /**
     * Lets the job currently in progress finish without undo; queued jobs are dropped
     * Once called, new jobs will be ignored
     * Suspends function until queue is fully processed and empty
     */
    suspend fun finishJobsAndClose() {
        Logging.log("Freezing queue")
        state.access {
            // Every active value is marked non-undo and then removed, so the current callback ends
            // without undo and every item still in the channel is skipped until the loop ends.
            it.activeJobs.values.map { job ->
                if (!it.nonUndoJobs.contains(job)) it.nonUndoJobs.add(job)
            }
            it.activeJobs.clear()
            jobChannel.close()
        }
        // Join comes before dispose because the executor still accesses the state after its loop
        // ends.
        executor.join()
        state.dispose()
        Logging.log("Queue complete, shutting down")
    }

    fun hasActiveJobs(): Boolean {
        return state.access { it.activeJobs.isNotEmpty() }
    }

    init {
        val queueState: IsolateState<ActorWithMutableQueueData<T>> = state
        val sourceChannel = jobChannel
        executor = GlobalScope.launch {
            for ((item, jobID) in sourceChannel) {
                Logging.log("processing $item with version $jobID")
                var valid = true
                queueState.access {
                    // An id missing here was removed before its turn, so its callback is never
                    // called.
                    if (! it.activeJobs.containsKey(jobID)) {
                        valid = false
                    }
                }
                if (!valid) {
                    Logging.log("skipping inactive job $jobID")
                    continue
                }
                callback(item)
                var failed = false
                queueState.access {
                    // Undo runs only when the job was removed during the callback by remove, not
                    // by removeIfNotInProgress or finishJobsAndClose, which mark it non-undo.
                    failed = ! it.activeJobs.containsKey(jobID)
                    failed = failed && ! it.nonUndoJobs.contains(item)
                }
                if (failed) {
                    Logging.log("undoing job $jobID")
                    undo(item)
                }
                queueState.access {
                    it.nonUndoJobs.remove(item)
                    it.activeJobs.remove(jobID)
                }
            }
            // Once the channel is closed and drained, the counter resets, so ids start again at 1.
            queueState.access {
                it.activeJobs.clear()
                it.jobCounter = 0
            }
        }
    }
}
