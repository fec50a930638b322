/*
 * Holds distinct integer codes, 11 to 19, for notification kinds.
 */
package org.tallemex

class Notifications {

  companion object {

    /**
     * No two constants share a value, so each code stays distinguishable.
     */
    const val DOWNLOAD = 11
    const val TRACKING = 12
    const val RESTORE = 13
    const val RESOLVE_ISSUE = 14
    const val START_TRACKING_ONGOING = 15
    const val OPEN_TRACK = 16
    const val SMART_TRACKING = 17
    const val GENERIC_PUSH = 18
    const val TRACKING_STILL_ACTIVE = 19
  }
}
