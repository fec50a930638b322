/*
 * Shows archived events either as a flat list capped at four rows or, in sorted mode, as all
 * events grouped under year header rows. The data list mixes ArchivedEvent entries with Int years.
 * getItemViewType tells them apart by type, and onBindViewHolder casts to match. setSorted only
 * stores the flag, so it must be called before setData, which reads the flag when it builds the
 * list and is the only method that notifies the adapter.
 */
package org.tallemex.adapter.profile

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.model.ArchivedEvent
import org.tallemex.ui.web.WebActivity
import org.koin.java.KoinJavaComponent

class ArchivedEventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val analytics: AnalyticsComponent by KoinJavaComponent.inject(AnalyticsComponent::class.java)
	/**
	 * Holds ArchivedEvent items and, in sorted mode only, Int year headers.
	 */
	private val data: MutableList<Any> = mutableListOf()
	/**
	 * When true, a click also tracks the profile archived-element event.
	 */
	var isProfile = false
	private var sorted = false

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
		if (viewType == EVENT_TYPE) createEventViewHolder(parent) else createDateViewHolder(parent)

	private fun createEventViewHolder(parent: ViewGroup): AEViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_archived_event, parent, false)
		return AEViewHolder(view)
	}

	private fun createDateViewHolder(parent: ViewGroup): DateViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_date_section, parent, false)
		return DateViewHolder(view)
	}

	override fun getItemViewType(position: Int): Int = if (data[position] is ArchivedEvent) EVENT_TYPE else DATE_TYPE

	fun setData(newData: List<ArchivedEvent>) {
		data.clear()
		if (sorted) {
			// Example: events from years 2021, 2023 and 2023 become [2023, event, event, 2021,
			// event]. sortedByDescending is stable and groupBy keeps the order of first
			// appearance, so events within a year keep their input order.
			val addData = newData.sortedByDescending { it.year }
				.groupBy { it.year }
				.map {
					mutableListOf<Any>(it.key).apply {
						addAll(it.value)
					}
				}
				.flatten()
			data.addAll(addData)
		} else {
			data.addAll(newData)
		}
		notifyDataSetChanged()
	}

	fun setSorted(sorted: Boolean) {
		this.sorted = sorted
	}

	/**
	 * Unsorted mode shows at most four rows, so seven events show four. Sorted mode shows every
	 * event and header.
	 */
	override fun getItemCount(): Int = if (sorted || data.size <= 4) data.size else 4

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is AEViewHolder) {
			val aeItem = data[position]
			bindEventViewHolder(holder, aeItem as ArchivedEvent)
		} else if (holder is DateViewHolder) {
			val dateItem = data[position]
			bindDateViewHolder(holder, dateItem as Int)
		}
	}

	private fun bindDateViewHolder(holder: DateViewHolder, item: Int) {
		(holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
		holder.tvDate.text = item.toString()
	}

	private fun bindEventViewHolder(holder: AEViewHolder, item: ArchivedEvent) {
		val eventIV = holder.eventIV
		Coil.imageLoader(eventIV.context).enqueue(
			ImageRequest.Builder(eventIV.context).data(item.iconUrl).target(eventIV).build()
		)
		holder.eventTV.text = item.title

		// Color.parseColor throws if item.color cannot be parsed.
		holder.eventTV.setTextColor(Color.parseColor(item.color))
		holder.itemView.setOnClickListener { view ->
			if (isProfile) AnalyticsEvents.Profile.openArchivedElement(item.id).track(analytics)
			analytics.trackScreenView("Profile/HallOfFame/" + item.id, item.title)
			// The web page opens only for a non-blank URL, while the analytics calls above always
			// run.
			item.web_url.takeUnless { it.isNullOrBlank() }?.let { webUrl ->
				view.context.startActivity(WebActivity.getIntent(view.context, webUrl))
			}
		}
	}

	inner class AEViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val eventIV: ImageView = itemView.findViewById(R.id.archivedEventImage)
		val eventTV: TextView = itemView.findViewById(R.id.archivedEventName)
	}

	inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val tvDate: TextView = itemView.findViewById(R.id.tvDate)
	}

	/**
	 * Any entry that is not an ArchivedEvent gets DATE_TYPE and is cast to Int when bound.
	 */
	companion object {
		const val DATE_TYPE = 0
		const val EVENT_TYPE = 1
	}
}
