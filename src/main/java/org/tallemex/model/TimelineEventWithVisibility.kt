package org.tallemex.model

data class TimelineEventWithVisibility(
    val eventWithChildren: TimelineEventWithChildren,
    val hiddenTimelineGroup: HiddenTimelineGroup?,
    val readTimeLine: ReadTimeLine?
) {
    // An event counts as hidden when a hidden group entry exists for it
    val isHidden: Boolean
        get() = hiddenTimelineGroup != null

    // An event counts as new while no read entry exists for it
    val isNew: Boolean
        get() = readTimeLine == null
}
