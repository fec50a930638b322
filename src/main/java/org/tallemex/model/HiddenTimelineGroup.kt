package org.tallemex.model

data class HiddenTimelineGroup(
    val id: String
)
