/*
 * Shows the details of one community event, identified by an id carried in the launching intent.
 * getIntent builds that intent, and onCreate reads the id back, finishing at once if it is
 * missing. Otherwise onCreate observes the view model's LiveData and binds every view and click
 * listener through init whenever a non-null details value arrives. Buttons open MainActivity with
 * the event's coordinates in a data URI, share the event as plain text, or close the screen. When
 * the event has no description, getRemainingTime supplies a countdown instead.
 */
package org.tallemex.ui.community.eventdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import coil.load
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.ActivityEventDetailsBinding
import org.tallemex.model.CommunityEventDetails
import org.tallemex.model.CommunityEventLocation
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CommunityEventDetailsActivity : BaseActivity() {

    //- KOIN
    private val viewModel: CommunityEventDetailsViewModel by viewModel()
    //- BINDING
    private lateinit var binding: ActivityEventDetailsBinding

    companion object {
        @JvmStatic
        fun getIntent(context: Context, eventId: String): Intent {
            val intent = Intent(context, CommunityEventDetailsActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            return intent
        }

        /**
         * onCreate and getScreenName both read this key, so changing it changes both.
         */
        private const val EXTRA_EVENT_ID = "eventDetailsId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val eventId = intent.extras?.getString(EXTRA_EVENT_ID)

        if (eventId == null) {
            Timber.w("CommunityEventDetailsActivity opened without event id")
            finish()
            return
        }

        // The observer follows this activity's lifecycle. Null emissions are skipped, so the
        // screen keeps its earlier content until data arrives. Each later value runs init again
        // and rebinds all views and listeners.
        viewModel.getEventDetails(eventId).observe(this) {
            if (it != null) {
                Timber.d(it.toString())
                init(it)
            }
        }

        // The placeholder's height is set to half the top window inset. The insets are returned
        // unchanged.
        binding.statusBarPlaceholder.setOnApplyWindowInsetsListener { statusBar, insets ->
            statusBar.layoutParams.let {
                it.height = insets.systemWindowInsetTop / 2
                statusBar.layoutParams = it
            }
            insets
        }
    }

    override fun getScreenName(): String? {
        // Returns null when there is no id; an id of "42" gives "Plaza/Event/42".
        return intent.extras?.getString(EXTRA_EVENT_ID)?.let { "Plaza/Event/$it" }
    }

    //- METHODS
    private fun init(eventDetails: CommunityEventDetails) {
        binding.headerIV.load(eventDetails.header_url)

        val type = eventDetails.type ?: ""
        binding.typeTV.text = type

        val title = eventDetails.title ?: ""
        binding.titleTV.text = title

        binding.descriptionTV.text = getDescription(eventDetails, this)

        // starts_at is asserted non-null, so details without a start date throw here. The format
        // uses the UK locale whatever the device locale is.
        var dateText =
            DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT, Locale.UK)
                .format(
                    eventDetails.starts_at!!
                )
        // Only the end time is appended, giving the start date and time, then " - ", then the end
        // time. The end date itself is never shown.
        eventDetails.ends_at?.let {
            dateText += " - " + DateFormat.getTimeInstance(DateFormat.SHORT, Locale.UK).format(it)
        }
        binding.dateTV.text = dateText
        binding.addressTV.text = eventDetails.address
        // The button is hidden when there is no location. The click handler still guards with let
        // before navigating.
        binding.navigateToBTN.visibility =
            if (eventDetails.location != null) View.VISIBLE else View.GONE

        binding.navigateToBTN.setOnClickListener {
            eventDetails.location?.let { navigate(it) }
            analytics.trackEvent(AnalyticsEvents.Event.navigateToEvent(eventDetails.id))
        }

        binding.backIV.setOnClickListener {
            finish()
        }
        binding.shareIV.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Event.shareEvent(eventDetails.id))
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, eventDetails.share_text)
            startActivity(Intent.createChooser(sendIntent, getString(R.string.all_share)))
        }
        // Day and month use android.text.format.DateFormat with the device's default locale,
        // unlike dateText above.
        binding.dayTV.text = android.text.format.DateFormat.format("dd", eventDetails.starts_at)
        binding.monthTV.text = android.text.format.DateFormat.format("MMMM", eventDetails.starts_at)

        with(binding.detailsWebView) {
            settings.javaScriptEnabled = true
            // The details HTML is loaded with no base URL and no history URL.
            loadDataWithBaseURL(null, eventDetails.details, "text/html", "utf-8", null)
        }

        // The author block appears only when the name has non-blank text. Inside it, the avatar
        // container is hidden when the avatar URL is null.
        if (!eventDetails.author_name.isNullOrBlank()) {
            binding.authorLayout.visibility = View.VISIBLE
            binding.authorNameTV.text = eventDetails.author_name
            binding.authorDescriptionTV.text = eventDetails.author_description
            eventDetails.author_avatar_url?.let {
                binding.authorAvatarIV.load(it)
            }
            binding.authorAvatarLayout.visibility =
                if (eventDetails.author_avatar_url == null) View.GONE else View.VISIBLE
        } else {
            binding.authorLayout.visibility = View.GONE
        }

    }

    private fun navigate(location: CommunityEventLocation) {
        val intent = Intent(this, MainActivity::class.java)
        intent.data = Uri.parse("elvifen://navi?lat=${location.lat}&lon=${location.lon}")
        startActivity(intent)
    }

    private fun getDescription(eventDetails: CommunityEventDetails, context: Context): String {
        // A description with non-blank text wins. Otherwise the countdown from starts_at is used,
        // which can be an empty string.
        return if (eventDetails.description.isNullOrBlank()) {
            getRemainingTime(eventDetails.starts_at!!, context)
        } else {
            eventDetails.description!!
        }
    }

    /**
     * Splits the gap from now to startDate into whole days, then leftover hours, then leftover
     * minutes, and returns the plural string for the first positive unit. A start 1 day 3 hours
     * away gives the days string with quantity 1. A start 2 hours 30 minutes away gives the hours
     * string with quantity 2. A start less than a minute away, or in the past, makes every unit
     * zero or negative and returns "".
     */
    private fun getRemainingTime(startDate: Date, context: Context): String {
        val today = Calendar.getInstance().time
        val diff = startDate.time - today.time  // difference in milliseconds

        // These are Int values (86,400,000 fits), but diff is a Long, so the divisions below are
        // done in Long.
        val MILLIS_PER_DAY = 1000 * 60 * 60 * 24
        val MILLIS_PER_HOUR = 1000 * 60 * 60
        val MILLIS_PER_MINUTE = 1000 * 60

        val diffInDays = diff / MILLIS_PER_DAY
        val restInMilli = diff % MILLIS_PER_DAY
        if (diffInDays > 0) {
            return context.resources.getQuantityString(
                R.plurals.event_starting_in_days,
                diffInDays.toInt()
            )
        }

        val diffInHours = restInMilli / MILLIS_PER_HOUR
        val restInMinutes = restInMilli % MILLIS_PER_HOUR
        if (diffInHours > 0) {
            return context.resources.getQuantityString(
                R.plurals.event_starting_in_hours,
                diffInHours.toInt()
            )
        }

        val restInSeconds = restInMinutes / MILLIS_PER_MINUTE
        val left = restInMinutes % MILLIS_PER_MINUTE
        if (restInSeconds > 0) {
            return context.resources.getQuantityString(
                R.plurals.event_starting_in_minutes,
                restInSeconds.toInt()
            )
        }

        return ""
    }
}
