/*
 * Renders the heatmap card of the profile list. It loads a preview image and shows one of three
 * panels: a prompt to enable track upload, a no-connection notice, or a track summary. It fills
 * four statistic texts and wires taps to the heatmap web page or to settings. Its services are
 * injected lazily through Koin and are first read during binding. handleDataInternal receives a
 * ProfileData snapshot, and generateDataHash digests the same four snapshot fields that binding
 * reads.
 */
package org.tallemex.adapter.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.util.CoilUtils
import com.google.android.material.button.MaterialButton
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.format.FormattingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.settings.SettingsActivity
import org.tallemex.ui.web.WebActivity
import org.tallemex.util.HashUtils
import org.tallemex.util.NetworkHandler
import org.tallemex.util.coilutil.loadWithConfig
import org.tallemex.worker.sync.heatmap.HeatmapSyncUtil
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class HeatmapProfileItem(
    private val context: Context
) : ProfileItem() {

    private val heatmapSyncUtil: HeatmapSyncUtil by inject(HeatmapSyncUtil::class.java)

    private val settings: SettingsRepository by inject(SettingsRepository::class.java)

    private val formatter: FormattingComponent by inject(FormattingComponent::class.java)

    private val networkHandler: NetworkHandler by inject(NetworkHandler::class.java)

    private val analytics: AnalyticsComponent by inject(AnalyticsComponent::class.java)

    /**
     * A holder of any other type is silently ignored, so nothing is bound and nothing is thrown.
     */
    override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
        (holder as? HeatmapViewHolder)?.let {
            bind(it, data)
        }
    }

    /**
     * Joins the four fields as text with no separator before hashing, and a null field contributes
     * "null". For example, a null version with upload enabled starts the input as "nulltrue".
     * heatmapStats enters through its toString, so the hash changes only when that text changes.
     */
    override fun generateDataHash(data: ProfileData): String {
        return HashUtils.sha1(
            "${data.heatmapVersion}" +
                "${data.trackUploadEnabled}" +
                "${data.heatmapStats}" +
                "${data.hasActiveConnection}"
        )
    }

    /**
     * Panel visibility, the four texts and both click listeners are set on every bind, so a
     * recycled holder never carries them over from an earlier bind.
     */
    private fun bind(viewHolder: HeatmapViewHolder, data: ProfileData) {
        if (data.heatmapVersion != null) {
            // Make sure to also dispose on rebind
            CoilUtils.dispose(viewHolder.ivPreview)
            viewHolder.ivPreview.loadWithConfig(
                heatmapSyncUtil.getHeatmap(data.heatmapVersion),
                ImageView.ScaleType.CENTER_CROP
            )
        } else {
            // With no heatmap version, only a debug line is logged and no download is started
            // here.
            Timber.d("Could not find heatmap. Trigger download?")
        }

        val hasHeatMap = data.heatmapVersion != null
        // A null snapshot field means the value has not been pushed yet, so the stored setting is
        // used instead, and the live network state is used the same way below.
        val hasTrackUploadEnabled = data.trackUploadEnabled ?: settings.hasAgreedToTrackUpload()
        val hasActiveConnection = data.hasActiveConnection ?: networkHandler.isNetworkAvailable

        // Missing upload consent takes priority over connectivity. With consent given and no
        // connection, version "v1" still shows the summary, while a null version shows the
        // no-internet panel.
        if (!hasTrackUploadEnabled) {
            viewHolder.trackUploadLayout.visibility = View.VISIBLE
            viewHolder.noInternetLayout.visibility = View.GONE
            viewHolder.trackSummaryLayout.visibility = View.GONE
        } else if (!hasActiveConnection && !hasHeatMap) {
            viewHolder.trackUploadLayout.visibility = View.GONE
            viewHolder.noInternetLayout.visibility = View.VISIBLE
            viewHolder.trackSummaryLayout.visibility = View.GONE
        } else {
            viewHolder.trackUploadLayout.visibility = View.GONE
            viewHolder.noInternetLayout.visibility = View.GONE
            viewHolder.trackSummaryLayout.visibility = View.VISIBLE
        }

        // Missing stats are shown as zeros rather than left blank.
        viewHolder.tracksCountTV.text =
            formatter.formatAsInteger(data.heatmapStats?.numberOfTracks ?: 0)
        viewHolder.durationTV.text =
            formatter.formatAsDurationTextString(data.heatmapStats?.duration ?: 0L)
        viewHolder.totalDistanceTV.text =
            formatter.formatAsDistanceString(data.heatmapStats?.distance ?: 0)
        viewHolder.avgSpeedTV.text =
            formatter.formatAsVelocityString(data.heatmapStats?.averageVelocity ?: 0f)

        viewHolder.itemView.setOnClickListener {
            // isShown requires the view and all its ancestors to be visible, so the web page opens
            // only while the summary panel is displayed.
            if (!viewHolder.noInternetLayout.isShown && !viewHolder.trackUploadLayout.isShown) {
                analytics.trackScreenView("Profile/Heatmap")
                it.context.startActivity(
                    WebActivity.getIntentForHeatMap(it.context)
                )
            }
        }
        // The button sits inside the upload panel, so it can be tapped while the item-wide
        // listener ignores taps.
        viewHolder.enableUploadTrackBtn.setOnClickListener {
            AnalyticsEvents.Profile.Heatmap.activateTrackUpload().track(analytics)
            it.context.startActivity(SettingsActivity.getIntent(it.context, 203))
        }
    }

    override fun getViewHolder(parent: ViewGroup): HeatmapViewHolder {
        return HeatmapViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_profile_heatmap,
                parent,
                false
            )
        )
    }

    override fun getViewType(): Int {
        return 7
    }

    /**
     * Any two heatmap items compare equal, whatever context they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HeatmapProfileItem) return false
        return true
    }

    override fun hashCode(): Int = 31 * context.hashCode()

    /**
     * As an inner class, each holder keeps a reference to the item that created it. Every lookup
     * uses !!, so a layout missing any of these ids fails as soon as the holder is created.
     */
    inner class HeatmapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPreview = itemView.findViewById<ImageView>(R.id.ivPreview)!!
        val noInternetLayout = itemView.findViewById<LinearLayout>(R.id.noInternetLayout)!!
        val trackUploadLayout = itemView.findViewById<LinearLayout>(R.id.trackUploadLayout)!!
        val enableUploadTrackBtn = itemView.findViewById<MaterialButton>(R.id.enableTrackUploadBtn)!!
        val trackSummaryLayout = itemView.findViewById<LinearLayout>(R.id.trackSummaryLayout)!!
        val totalDistanceTV = itemView.findViewById<TextView>(R.id.distanceTV)!!
        val durationTV = itemView.findViewById<TextView>(R.id.durationTV)!!
        val avgSpeedTV = itemView.findViewById<TextView>(R.id.avgSpeedTV)!!
        val tracksCountTV = itemView.findViewById<TextView>(R.id.numberOfTracksTV)!!
    }
}
