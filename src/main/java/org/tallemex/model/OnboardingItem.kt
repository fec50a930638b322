/*
 * Onboarding entry whose analyticsLabel and overviewTags default to its title and description when
 * omitted.
 */
package org.tallemex.model

data class OnboardingItem(
    val iconRes: Int,
    val title: String,
    val description: String,
    val analyticsLabel: String = title,
    val overviewTags: String = description,
    val detailTags: String = ""
)
