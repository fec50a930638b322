/*
 * Immutable description of one event, with its colour, optional links and whether it supports
 * badges.
 */
package org.tallemex.model

data class Event(
    val id: String,
    val title: String,
    val color: String,
    val headerUrl: String?,
    val webUrl: String?,
    val badgeDescription: String?,
    val supportsBadges: Boolean,
)
