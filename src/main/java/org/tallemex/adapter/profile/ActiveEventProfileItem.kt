/*
 * Shows one active event from ProfileData as a RecyclerView row, with a header image, a tinted
 * title, an optional badge description and up to four badge slots. Tapping the row logs analytics
 * and opens the event's web page. handleDataInternal binds only holders built by getViewHolder.
 * Rows are compared by index and context, and generateDataHash hashes the whole activeEvents list.
 */
package org.tallemex.adapter.profile

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.ui.web.WebActivity
import org.tallemex.util.HashUtils
import org.tallemex.util.coilutil.loadWithConfig
import org.koin.java.KoinJavaComponent

/**
 * index picks the entry of data.activeEvents that this row shows, so bind throws if the list is
 * shorter than index + 1.
 */
class ActiveEventProfileItem(
	private val context: Context,
	private val index: Int
) : ProfileItem() {

	private val analytics: AnalyticsComponent by KoinJavaComponent.inject(AnalyticsComponent::class.java)

	override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
		if (holder is ActiveEventViewHolder) {
			bind(holder, data)
		}
	}

	/**
	 * The hash covers every active event, not only this row's entry, so a change to any event
	 * changes the hash of every ActiveEventProfileItem.
	 */
	override fun generateDataHash(data: ProfileData): String {
		return HashUtils.sha1(data.activeEvents.toString())
	}

	private fun bind(holder: ActiveEventViewHolder, data: ProfileData) {
		val eventWithBadges = data.activeEvents[index]
		val event = eventWithBadges.event

		val title = event.title.replace("\"", "")
		// Color.parseColor throws IllegalArgumentException if the event's color string cannot be
		// parsed, and the same applies to each badge's textColor.
		val color = Color.parseColor(event.color)

		holder.headerImage.loadWithConfig(event.headerUrl, coilScaleType = Scale.FIT)
		// An alpha of 100 out of 255 gives the header a background of the event color at about 39%
		// opacity.
		holder.headerImage.setBackgroundColor(ColorUtils.setAlphaComponent(color, 100))

		holder.titleTv.text = title
		holder.titleTv.setTextColor(color)

		val supportsBadges = eventWithBadges.event.supportsBadges

		holder.descriptionTV.text = event.badgeDescription
		// The description is visible only when it has text and the event supports badges.
		holder.descriptionTV.visibility =
			if (!event.badgeDescription.isNullOrBlank() && supportsBadges) View.VISIBLE else View.GONE

		holder.badgesContainer.visibility = if (supportsBadges) View.VISIBLE else View.GONE

		if (supportsBadges) {
			// Slots are filled by position, so with two badges slots 0 and 1 show them and slots 2
			// and 3 are reset. Badges past the fourth are not shown. This lambda's index shadows
			// the class's index.
			holder.badgeViews.forEachIndexed { index, badgeView ->
				val badge = eventWithBadges.badges.getOrNull(index)
				if (badge == null) {
					// A recycled holder may still hold an earlier row's badge, so an empty slot
					// reloads the empty-badge drawable and hides its text.
					badgeView.reset()
				} else {
					badgeView.setText(badge.title)
					badgeView.setTextColor(Color.parseColor(badge.textColor))
					badgeView.icon.loadWithConfig(badge.iconUrl, coilScaleType = Scale.FIT)
				}
			}
		}

		holder.itemView.setOnClickListener {
			val eventDTO = event
			AnalyticsEvents.Profile.openElement(eventDTO.id)
			analytics.trackScreenView("Plaza/Campaign/" + eventDTO.id, eventDTO.title)
			// If webUrl is null, the analytics calls still run but nothing opens.
			eventDTO.webUrl?.let {
				context.startActivity(WebActivity.getIntent(context, it))
			}
		}
	}

	override fun getViewHolder(parent: ViewGroup): ActiveEventViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_active_event, parent, false)
		return ActiveEventViewHolder(view)
	}

	inner class ActiveEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val headerImage: ImageView = itemView.findViewById(R.id.activeEventHeader)
		val titleTv: TextView = itemView.findViewById(R.id.activeEventTitle)
		val descriptionTV: TextView = itemView.findViewById(R.id.activeEventDescription)
		val badgesContainer: LinearLayout = itemView.findViewById(R.id.badgesContainer)
		val badgeViews = listOf(
			BadgeView(itemView.findViewById(R.id.badge1)),
			BadgeView(itemView.findViewById(R.id.badge2)),
			BadgeView(itemView.findViewById(R.id.badge3)),
			BadgeView(itemView.findViewById(R.id.badge4)),
		)
	}

	inner class BadgeView(view: View) {
		val icon: ImageView = view.findViewById(R.id.badgeImage)
		private val text: TextView = view.findViewById(R.id.badgeName)

		fun reset() {
			Coil.imageLoader(icon.context).enqueue(
				ImageRequest.Builder(icon.context).data(R.drawable.ic_empty_badge).target(icon).build()
			)
			text.text = null
			text.visibility = View.GONE
		}

		fun setText(value: String?) {
			text.text = value
			text.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
		}

		fun setTextColor(color: Int) {
			text.setTextColor(color)
		}
	}

	/**
	 * Equality uses only index and context, not the bound data, and hashCode combines the same two
	 * fields to match.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is ActiveEventProfileItem) return false
		return this.index == other.index && this.context == other.context
	}

	override fun hashCode(): Int {
		var result = context.hashCode()
		result = 31 * result + index.hashCode()
		return result
	}

	override fun getViewType(): Int {
		return 4
	}
}
