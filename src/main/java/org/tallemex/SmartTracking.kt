/*
 * Fixed on-switches and a 125-second pause trigger for smart tracking.
 */
package org.tallemex

object SmartTracking {
  const val RETROACTIVELY_START_PAUSE = true
  const val PAUSE_TRIGGER_SECONDS = 125L
  const val TRANSITION_MAY_PAUSE = true
  const val TRANSITION_MAY_UNPAUSE = true
}
