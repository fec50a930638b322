/*
 * Pairs one Event with a list of Badge values; data class equality compares both fields.
 */
package org.tallemex.model

data class EventWithBadges(
    val event: Event,

    val badges: List<Badge>
)
