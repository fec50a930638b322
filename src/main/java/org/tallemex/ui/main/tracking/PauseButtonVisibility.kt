/*
 * Says whether the pause button is shown, where it is anchored, and its paused state.
 */
package org.tallemex.ui.main.tracking

data class PauseButtonVisibility(
    val show: Boolean,
    val anchorToTrackingSheet: Boolean,
    val isPaused: Boolean
)
