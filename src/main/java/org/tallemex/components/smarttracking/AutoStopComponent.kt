/*
 * A suspending yes/no check on stopping, given the last pause's kind.
 */
package org.tallemex.components.smarttracking

interface AutoStopComponent {
    suspend fun shouldStop(lastPauseWasSmartPause: Boolean): Boolean
}
