/*
 * Four tracking states: stopped, tracking, paused or unclear.
 */
package org.tallemex.model

enum class TrackingStatus {
    STOPPED,
    TRACKING,
    PAUSED,
    UNCLEAR
}
