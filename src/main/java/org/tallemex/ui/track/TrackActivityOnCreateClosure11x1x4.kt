package org.tallemex.ui.track

import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.model.StartMode

/**
 * Renders the ride's tags as chips (a smart-tracking chip first for a ride smart tracking started), followed by the
 * "new tag" and "edit tags" chips. Toggling a tag needs premium.
 */
internal class TrackActivityOnCreateClosure11x1x4(
    private val activity: TrackActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.model.sortedTags.collectLatest { (tags, isPremium, startMode) ->
            val group = activity.binding.tagsChipGroup
            group.removeAllViews()

            if (startMode == StartMode.SMART_TRACKING.id) {
                group.addView(newChip().apply {
                    text = activity.getString(R.string.settings_smart_tracking_title)
                    isChecked = true
                    isCheckable = false
                })
            }

            tags.forEach { tagWithVisibility ->
                val tag = tagWithVisibility.tag
                val chip = newChip()
                chip.text = tag.name
                chip.isCheckable = true
                chip.isChecked = tag.isSet
                chip.isEnabled = tag.isModifiable
                chip.setOnClickListener {
                    val event = if (chip.isChecked) AnalyticsEvents.RideDetail.enableTag() else AnalyticsEvents.RideDetail.disableTag()
                    if (isPremium) {
                        activity.analytics.trackEvent(event)
                        activity.updateTag(tag, chip.isChecked)
                    } else {
                        chip.isChecked = !chip.isChecked
                        activity.analytics.trackEvent(AnalyticsEvents.Premium.accessLockedFeature(event))
                        activity.showPremiumPopUp()
                    }
                }
                group.addView(chip)
            }

            activity.addNewTagChip(isPremium, activity.model.trackId)
            activity.addEditTagsChip(isPremium)
        }
    }

    private fun newChip(): Chip =
        LayoutInflater.from(activity).inflate(R.layout.item_tag, activity.binding.tagsChipGroup, false) as Chip
}
