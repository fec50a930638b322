/*
 * Age thresholds in minutes: 120 for stopping a track, 4 for retroactive pausing.
 */
package org.tallemex

object Tracking {
  const val STOP_TRACK_OLDER_THAN_MINUTES = 120L

  const val RETRO_PAUSE_TRACK_OLDER_THAN_MINUTES = 4L
}
