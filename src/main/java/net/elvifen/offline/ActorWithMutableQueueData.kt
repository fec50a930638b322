/*
 * Holds mutable job-queue state: active jobs keyed by integer id, a list of non-undo jobs, and a
 * counter that starts at zero.
 */
package net.elvifen.offline

data class ActorWithMutableQueueData<T>(
    var activeJobs: MutableMap<Int, T> = mutableMapOf(),
    var nonUndoJobs: MutableList<T> = mutableListOf(),
    var jobCounter: Int = 0)
