/*
 * Binds a mixed plaza feed into a RecyclerView, choosing one of four row layouts by item subtype:
 * events, promos, providers with a nested list, and a row that toggles hidden items. ListAdapter
 * diffs each submitted list with CommunityDiffUtil, and onCurrentListChanged then drops cached
 * nested adapters whose provider is gone. User actions leave the adapter three ways: analytics
 * events, intents resolved by CommunityClickActionHelper and launched through startActivitySafely,
 * and CommunityCallback calls for read state, visibility and the hidden section. setCallback must
 * run before any provider row is bound or any row is clicked, because those paths read the
 * lateinit callback.
 */
package org.tallemex.ui.community

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.size.Scale
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import java.util.Date
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.model.ReadTimeLine
import org.tallemex.model.TimelineEvent
import org.tallemex.model.plaza.Event
import org.tallemex.model.plaza.Hidden
import org.tallemex.model.plaza.PlazaItem
import org.tallemex.model.plaza.PlazaItemData
import org.tallemex.model.plaza.Promo
import org.tallemex.model.plaza.Provider
import org.tallemex.startActivitySafely
import org.tallemex.toLocalDate
import org.tallemex.toLocalTime
import org.tallemex.util.coilutil.loadWithConfig
import timber.log.Timber

class CommunityAdapter(
        private val context: Context,
        private val clickActionHelper: CommunityClickActionHelper,
        private val analytics: AnalyticsComponent
) : ListAdapter<PlazaItem, RecyclerView.ViewHolder>(CommunityDiffUtil()) {

    /**
     * Read inside click listeners and when a provider's child adapter is created; reading it
     * before setCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: CommunityCallback

    /**
     * Nested adapters keyed by provider data id, so every rebind of the same provider reattaches
     * the same adapter instance; stale keys are removed in onCurrentListChanged.
     */
    private val mapProviderItems = HashMap<String, ProviderItemAdapter>()

    fun setCallback(callback: CommunityCallback) {
        this.callback = callback
    }

    /**
     * viewType comes from getItemViewType, so the throwing branch is reached only if that method
     * and the companion constants stop matching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            EVENT -> createEventHolder(parent)
            PROMO -> createPromoHolder(parent)
            PROVIDER -> createProviderHolder(parent)
            HIDDEN_CONTENTS -> createHiddenContentsHolder(parent)
            else -> throw Exception("Unknown viewType $viewType")
        }
    }

    /**
     * Runs after ListAdapter commits a list. Provider ids in the new list are collected and every
     * cached adapter whose id is absent is dropped. For example, with cache keys a and b and new
     * providers b and c, a is removed and c is created lazily on its first bind.
     */
    override fun onCurrentListChanged(previousList: MutableList<PlazaItem>, currentList: MutableList<PlazaItem>) {
        super.onCurrentListChanged(previousList, currentList)

        val providerIds = currentList.mapNotNull { (it as? Provider)?.data?.id }
        // filter copies the matching keys into a new list first, so removing from the map inside
        // forEach does not change the key set while it is being iterated.
        mapProviderItems.keys.filter { it !in providerIds }.forEach {
            Timber.d("Removing unused provider adapter for $it")
            mapProviderItems.remove(it)
        }
    }

    private fun createHiddenContentsHolder(parent: ViewGroup): HiddenContentsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_community_hidden_contents, parent, false)
        return HiddenContentsViewHolder(view)
    }

    private fun createPromoHolder(parent: ViewGroup): PromoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_community_promo, parent, false)
        return PromoViewHolder(view)
    }

    private fun createEventHolder(parent: ViewGroup): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_community_event, parent, false)
        return EventViewHolder(view)
    }

    private fun createProviderHolder(parent: ViewGroup): ProviderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_community_provider, parent, false)
        return ProviderViewHolder(view)
    }

    /**
     * Each holder type was created for the matching item subtype, so the casts hold; a holder of
     * any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EventViewHolder -> bindEvent(holder, getItem(position) as Event)
            is PromoViewHolder -> bindPromo(holder, getItem(position) as Promo)
            is ProviderViewHolder -> bindProvider(holder, getItem(position) as Provider)
            is HiddenContentsViewHolder -> bindHiddenContents(holder, getItem(position) as Hidden)
        }
    }

    /**
     * The title shows the hidden item count. The arrow points down with an "expand" description
     * while collapsed and up with a "collapse" description while expanded.
     */
    private fun bindHiddenContents(holder: HiddenContentsViewHolder, data: Hidden) {
        val collapsed = data.collapsed
        holder.titleTV.text = holder.itemView.context.getString(R.string.community_hidden_items_numbered, data.size)
        if (collapsed) {
            holder.arrowIV.apply {
                setBackgroundResource(R.drawable.ic_arrow_drop_down_24)
                contentDescription = context.getString(R.string.all_expand)
            }
        } else {
            holder.arrowIV.apply {
                setBackgroundResource(R.drawable.ic_arrow_drop_up_24)
                contentDescription = context.getString(R.string.all_collapse)
            }
        }

        // collapsed is captured at bind time, so the listener reports the state the row shows
        // until it is rebound; the callback is responsible for switching it.
        holder.itemView.setOnClickListener {
            if (collapsed) {
                analytics.trackEvent(AnalyticsEvents.Plaza.expandHiddenElements())
            } else {
                analytics.trackEvent(AnalyticsEvents.Plaza.collapseHiddenElements())
            }
            callback.onToggleHiddenContents(collapsed)
        }
    }

    /**
     * Buttons take the event's colour. The title reads "<title> • <date>, <time>", built from
     * lastUpdate with toLocalDate and toLocalTime.
     */
    private fun bindProvider(holder: ProviderViewHolder, provider: Provider) {
        val color = CommunityUtil.getColor(holder.itemView.context, provider.originalEvent)
        holder.actionBTN.setTextColor(color)
        holder.hideBTN.setTextColor(color)

        val headerUrl = provider.originalEvent.header_url
        // The header is hidden for a null or empty URL, but loadWithConfig is still called with
        // that URL.
        holder.headerIV.visibility = if (headerUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.headerIV.loadWithConfig(headerUrl, coilScaleType = Scale.FIT)

        holder.newTV.visibility = if (provider.data.isNew) View.VISIBLE else View.GONE

        holder.titleTV.text = "${provider.originalEvent.title} \u2022 ${provider.data.lastUpdate.let { "${it.toLocalDate()}, ${it.toLocalTime()}" }}"

        bindHideButton(holder.hideBTN, provider.data)
        bindActionButton(holder.actionBTN, provider)

        holder.itemView.setOnClickListener { handleItemClick(it, provider) }

        // The nested list gets the cached adapter for this provider id, then receives the
        // provider's current children.
        holder.recyclerView.apply {
            setHasFixedSize(true)
            val childAdapter = getOrCreateChildAdapter(provider)
            adapter = childAdapter
            childAdapter.submitList(provider.children)
        }
    }

    /**
     * getOrPut creates an adapter only on the first bind of an id and passes the callback held at
     * that moment; later binds return that same instance.
     */
    private fun getOrCreateChildAdapter(provider: Provider) = mapProviderItems
            .getOrPut(provider.data.id) { ProviderItemAdapter(analytics, callback) }


    /**
     * The share icon is tinted with the event colour, and the "new" badge follows data.isNew.
     */
    private fun bindPromo(holder: PromoViewHolder, promo: Promo) {
        holder.shareIV.drawable.setTint(CommunityUtil.getColor(holder.itemView.context, promo.originalEvent))
        holder.newTV.visibility = if (promo.data.isNew) View.VISIBLE else View.GONE

        holder.backgroundIV.loadWithConfig(promo.imageUrl, coilScaleType = Scale.FIT)

        // The share icon is shown only for non-blank share text. The click logs the share, and the
        // null check still guards the intent.
        holder.shareIV.apply {
            visibility = if (promo.data.shareText.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener { view ->
                analytics.trackEvent(AnalyticsEvents.Plaza.share(promo.data.id))
                promo.data.shareText?.let { share(view.context, it, promo.data.shareSubject) }
            }
        }

        // Same steps as handleItemClick, written inline against the promo's own data and
        // originalEvent: log the open, launch the primary intent if the helper returns one, and
        // mark the item read only when it is new.
        holder.itemView.setOnClickListener { view ->
            analytics.trackEvent(AnalyticsEvents.Plaza.openElement(promo.data.id))
            clickActionHelper.getPrimaryIntent(promo.originalEvent)?.let {
                startActivity(view.context, it)
            }
            if (promo.data.isNew) callback.setToRead(ReadTimeLine(promo.data.id, promo.data.lastUpdate))
        }
    }

    /**
     * Shared click path for event and provider cards. If the item has no data or no originalEvent,
     * it returns before any analytics or intent, so nothing happens.
     */
    private fun handleItemClick(view: View, item: PlazaItem) {
        Timber.d("Clicking element $item")

        val data = item.data ?: return
        val originalEvent = item.originalEvent ?: return

        analytics.trackEvent(AnalyticsEvents.Plaza.openElement(data.id))
        clickActionHelper.getPrimaryIntent(originalEvent)?.let { startActivity(view.context, it) }
        if (data.isNew) callback.setToRead(ReadTimeLine(data.id, data.lastUpdate))
    }

    /**
     * Builds a text/plain ACTION_SEND intent and adds EXTRA_SUBJECT only when a subject exists.
     * The intent is wrapped in a chooser titled with the share string, so the user always picks
     * the target app.
     */
    private fun share(context: Context, shareText: String, shareSubject: String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        if(shareSubject != null) sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
        val chooserIntent = Intent.createChooser(sharingIntent, context.getString(R.string.all_share))
        startActivity(context, chooserIntent)
    }

    /**
     * Precedence is an explicit label, then localized names for the types "event" and "campaign".
     * For any other type without a label, a non-fatal exception is recorded in Crashlytics and the
     * raw type string is shown; for example, type "x" is displayed as "x".
     */
    private fun getEventLabel(event: TimelineEvent): String? {
        event.label?.let { return@getEventLabel it }

        if (event.type == "event") return context.getString(R.string.all_event)
        if (event.type == "campaign") return context.getString(R.string.all_campaign)

        FirebaseCrashlytics.getInstance().recordException(
                java.lang.Exception("Missing translation for event type `${event.type}`"))
        return event.type
    }

    /**
     * Fills an event or campaign card. Every branch sets visibility explicitly in both directions,
     * so a recycled row never keeps the previous item's state.
     */
    private fun bindEvent(
            holder: EventViewHolder,
            event: Event
    ) {
        val color = CommunityUtil.getColor(holder.itemView.context, event.originalEvent)
        holder.actionBTN.setTextColor(color)
        holder.hideBTN.setTextColor(color)
        holder.shareIV.drawable.setTint(color)

        holder.highlight.visibility = if(event.originalEvent.isHighlighted) View.VISIBLE else View.GONE
        holder.newTV.visibility = if (event.data.isNew) View.VISIBLE else View.GONE

        // The calendar badge appears only for type "event" with a start time. DateFormat renders a
        // two-digit day ("dd") and the full month name ("MMMM").
        val timestamp = event.originalEvent.starts_at
        if (timestamp != null && event.originalEvent.type == "event") {
            holder.calendarLayout.visibility = View.VISIBLE
            holder.dayTV.text = DateFormat.format("dd", timestamp)
            holder.monthTV.text = DateFormat.format("MMMM", timestamp)
        } else {
            holder.calendarLayout.visibility = View.GONE
        }

        holder.tvType.text = getEventLabel(event.originalEvent)
        formatEventType(holder.tvType, event.originalEvent.isHighlighted)

        // Featured items show the featured string, plain events show nothing, and everything else
        // shows the date of lastUpdate. The separator is shown only when this extra text is
        // non-empty.
        val extra = when {
            event.originalEvent.is_featured ->
                holder.itemView.context.getString(R.string.community_featured)
            event.originalEvent.type == "event" -> null
            else -> event.data.lastUpdate.toLocalDate()
        }
        holder.tvExtra.text = extra
        holder.tvSeparator.visibility = if (extra.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.titleTV.text = event.originalEvent.title
        // The description falls back to a countdown. An empty countdown hides the view, the same
        // as a missing description.
        holder.descriptionTV.apply {
            val description = getDescription(event.originalEvent, holder.itemView.context)
            visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (description != null) text = description
        }

        holder.headerIV.visibility = if (event.originalEvent.header_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.headerIV.loadWithConfig(event.originalEvent.header_url, coilScaleType = Scale.FIT)

        // Same share handling as promo cards, using the event's share text and subject.
        holder.shareIV.apply {
            visibility = if (event.data.shareText.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener { view ->
                analytics.trackEvent(AnalyticsEvents.Plaza.share(event.data.id))
                event.data.shareText?.let { share(view.context, it, event.data.shareSubject) }
            }
        }

        bindHideButton(holder.hideBTN, event.data)
        // Besides the shared action handling, the action button reports a campaign screen view,
        // but only when the action type is "open" (force is false).
        bindActionButton(holder.actionBTN, event) {
            reportScreenView(event.originalEvent, force = false)
        }

        // A card click always reports the campaign screen view (force is true), after the shared
        // click handling has run.
        holder.itemView.setOnClickListener {
            handleItemClick(it, event)
            reportScreenView(event.originalEvent, force = true)
        }
    }

    /**
     * Only campaigns are tracked, under the screen name "Plaza/Campaign/<id>" with the event
     * title.
     */
    private fun reportScreenView(event: TimelineEvent, force: Boolean) {
        if (event.type == "campaign" && (force || event.action?.action_type == "open")) {
            analytics.trackScreenView("Plaza/Campaign/${event.id}", event.title)
        }
    }

    /**
     * Highlighted labels get white text, full opacity and a filled background; others get the
     * default colour at 0.81 alpha and no background. Both branches set all three properties so a
     * recycled label cannot keep the other style.
     */
    private fun formatEventType(view: TextView, highlighted: Boolean) {
        if (highlighted) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
            view.alpha = 1f
            view.setBackgroundResource(R.drawable.background_campaign_filled)
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextDefault))
            view.alpha = 0.81f
            view.background = null
        }
    }

    /**
     * The toggle appears only when showVisibilityToggle is set, and its text follows isHidden. The
     * click sends the group id with the current isHidden value, i.e. the state before toggling,
     * and the callback derives the change.
     */
    private fun bindHideButton(button: MaterialButton, data: PlazaItemData) {
        button.visibility = if (data.showVisibilityToggle) View.VISIBLE else View.GONE
        button.setText(if (data.isHidden) R.string.all_unhide else R.string.all_hide)
        button.setOnClickListener {
            if (data.isHidden) {
                analytics.trackEvent(AnalyticsEvents.Plaza.unhideElement(data.id))
            } else {
                analytics.trackEvent(AnalyticsEvents.Plaza.hideElement(data.id))
            }
            callback.updateVisibility(data.hideableGroupId, data.isHidden)
        }
    }

    /**
     * The button is shown only when the item has both originalEvent and data, and a listener is
     * attached only in that case.
     */
    private fun bindActionButton(button: MaterialButton, item: PlazaItem, additionalClickAction : (() -> Unit)? = null) {
        val originalEvent = item.originalEvent
        val data = item.data
        button.visibility = if (originalEvent == null || data == null) View.GONE else View.VISIBLE

        if (originalEvent != null && data != null) {
            val action = originalEvent.action
            button.text = action?.action_text
            // Unlike a card click, this launches the secondary intent. It then marks a new item
            // read and runs the extra action last, so that action fires even when no intent is
            // returned.
            button.setOnClickListener {
                analytics.trackEvent(AnalyticsEvents.Plaza.clickCardAction(data.id))
                clickActionHelper.getSecondaryIntent(originalEvent)?.let { startActivity(button.context, it) }
                if (data.isNew) callback.setToRead(ReadTimeLine(data.id, data.lastUpdate))

                additionalClickAction?.let { it() }
            }
        }
    }

    /**
     * The when has no else because these four subtypes cover every PlazaItem; each type maps to a
     * companion constant used by onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Event -> EVENT
        is Promo -> PROMO
        is Provider -> PROVIDER
        is Hidden -> HIDDEN_CONTENTS
    }

    /**
     * A non-blank description wins. Otherwise a start time gives a countdown, and with neither the
     * result is null.
     */
    private fun getDescription(event: TimelineEvent, context: Context): String? {
        val description = event.description
        val timestamp = event.starts_at
        return when {
            !description.isNullOrBlank() -> event.description
            timestamp != null -> getRemainingTime(timestamp, context)
            else -> null
        }
    }

    /**
     * Reports only the largest non-zero unit of time until the start, using truncating division.
     * The count is passed only to select the plural form; no format arguments are supplied. A
     * start under a minute away, or already past (negative difference), yields an empty string.
     */
    private fun getRemainingTime(startDate: Date, context: Context): String {
        val now = Calendar.getInstance().time

        //milliseconds
        val different = startDate.time - now.time

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        // For example, 2 days 5 hours gives elapsedDays = 2 and returns the days plural. 3 h 20
        // min gives 0 days, so the remainder yields elapsedHours = 3. 45 s passes every check with
        // 0 and returns "".
        val elapsedDays = different / daysInMilli
        var roundDays = different % daysInMilli

        if (elapsedDays > 0) {
            return context.resources.getQuantityString(R.plurals.event_starting_in_days, elapsedDays.toInt())
        }

        val elapsedHours = roundDays / hoursInMilli
        roundDays %= hoursInMilli

        if (elapsedHours > 0) {
            return context.resources.getQuantityString(R.plurals.event_starting_in_hours, elapsedHours.toInt())
        }

        val elapsedMinutes = roundDays / minutesInMilli
        roundDays %= minutesInMilli

        if (elapsedMinutes > 0) {
            return context.resources.getQuantityString(R.plurals.event_starting_in_minutes, elapsedMinutes.toInt())
        }

        return ""
    }

    /**
     * Marks every new item at index 0 through position as read, with one callback call per item;
     * items without data are skipped. For example, position 2 covers indices 0, 1 and 2.
     */
    fun setToRead(position: Int) {
        currentList
                .filterIndexed { index, _ -> index <= position }
                .mapNotNull { it.data }
                .filter { it.isNew }
                .forEach {
                    callback.setToRead(ReadTimeLine(it.id, it.lastUpdate))
                }
    }

    /**
     * Every launch in the adapter goes through startActivitySafely on the given context.
     */
    private fun startActivity(context: Context, intent: Intent) {
        context.startActivitySafely(intent)
    }

    /**
     * View lookups run once per holder creation, so binding does no findViewById work.
     */
    inner class HiddenContentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTV: TextView = itemView.findViewById(R.id.hiddenContentsTitleTV)
        val arrowIV: ImageView = itemView.findViewById(R.id.hiddenContentsArrowIV)
    }

    inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundIV: ImageView = itemView.findViewById(R.id.promoBackgroundIV)
        val shareIV: ImageView = itemView.findViewById(R.id.communityShareIV)
        val newTV: TextView = itemView.findViewById(R.id.newIndicator)
    }

    inner class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail immediately if the inflated layout lacks one of these
         * ids.
         */
        val headerIV = itemView.findViewById<ImageView>(R.id.providerHeaderIV)!!
        val titleTV = itemView.findViewById<TextView>(R.id.providerTitleTV)!!
        val newTV = itemView.findViewById<TextView>(R.id.newIndicator)!!
        val actionBTN: MaterialButton = itemView.findViewById(R.id.communityActionBtn)!!
        val hideBTN: MaterialButton = itemView.findViewById(R.id.communityHideBtn)!!
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rvNestedCommunity)!!
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerIV = itemView.findViewById<ImageView>(R.id.eventHeaderIV)
        val calendarLayout: LinearLayout = itemView.findViewById(R.id.calendarLayout)
        val dayTV: TextView = itemView.findViewById(R.id.eventDayTV)
        val monthTV: TextView = itemView.findViewById(R.id.eventMonthTV)
        val titleTV = itemView.findViewById<TextView>(R.id.eventTitleTV)
        val descriptionTV = itemView.findViewById<TextView>(R.id.eventDescriptionTV)
        val shareIV: ImageView = itemView.findViewById(R.id.communityShareIV)
        val actionBTN: MaterialButton = itemView.findViewById(R.id.communityActionBtn)!!
        val hideBTN: MaterialButton = itemView.findViewById(R.id.communityHideBtn)!!
        val newTV: TextView = itemView.findViewById(R.id.newIndicator)
        val highlight: View = itemView.findViewById(R.id.highlight)
        val tvType: TextView = itemView.findViewById(R.id.tvEventType)
        val tvExtra: TextView = itemView.findViewById(R.id.tvEventExtra)
        val tvSeparator: TextView = itemView.findViewById(R.id.tvTypeSeparator)
    }

    /**
     * View type ids only need to be distinct and to match between getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val HIDDEN_CONTENTS = 0
        private const val EVENT = 2
        private const val PROMO = 3
        private const val PROVIDER = 4
    }
}
