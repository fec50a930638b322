/*
 * Shows a promotional offer to download an area's offline map and throttles how often it appears
 * per area. A caller passes an area to showIfAllowed, which checks the companion's blocked flag,
 * 14-day cooldown and network state, then fills the single inflated view with that area's texts,
 * images, button size label and branding colour. Each showing stores the time and raises a
 * per-area count in the settings repository under one dialog key. Dismissing with the checkbox
 * ticked blocks that area for good, and the download button hands the area to downloadAction
 * before closing.
 */
package org.tallemex.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.tallemex.R
import org.tallemex.model.AreaDetail
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.util.NetworkHandler
import org.tallemex.util.coilutil.loadWithConfig
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class DownloadFreeMapDialog(
    private val context: Context,
    private val downloadAction: (AreaDetail) -> Unit
) {
    /**
     * One view is inflated per instance and reused on every showing, so each show call overwrites
     * the texts, listeners and checkbox state left by the last area.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_free_map_download, null)
    private val doNotShowAgain: CheckBox = view.findViewById<CheckBox>(R.id.cbNeverAgain)
    /**
     * Holds the area being shown so the dismiss listener, which gets no arguments, knows which
     * area to block.
     */
    private var area: AreaDetail? = null
    /**
     * Runs on every dismissal, whether from the close button, the download button or a cancel
     * gesture, so ticking the box blocks the area whichever way the dialog closes.
     */
    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(context, R.style.FreemiumDialog)
            .setView(view)
            .setCancelable(true)
            .setOnDismissListener {
                if (doNotShowAgain.isChecked) {
                    blockDialog()
                }
            }
            .create()
    }

    /** Displays the dialog if network is available and neither blocked nor prevented by some rate limit. */
    fun showIfAllowed(areaDetail: AreaDetail): Boolean {
        if (!mayShow(areaDetail.id)) return false
        if (!networkHandler.isNetworkAvailable) return false
        // A dialog already on screen is never replaced, so a second area's offer is dropped rather
        // than queued.
        if (dialog.isShowing) return false

        area = areaDetail
        initTexts(areaDetail)
        loadImages(areaDetail)
        handleCloseBtn()
        handleDownloadBtn(areaDetail)
        applyBranding(areaDetail)
        doNotShowAgain.isChecked = false
        // The opt-out box appears only from the second showing on, because the count is read
        // before logDialog raises it: the first call sees 0 and hides it, the next sees 1 and
        // shows it.
        doNotShowAgain.visibility = if (getDisplayCount(areaDetail) > 0) View.VISIBLE else View.GONE
        dialog.show()
        logDialog(areaDetail)
        return true
    }

    private fun blockDialog() {
        Timber.d("Blocking dialog from showing again.")
        // Nothing is stored if no area has been set yet.
        val area = area ?: return
        settings.setDialogBlocked(DIALOG_ID, area.id, true)
    }

    private fun getDisplayCount(areaDetail: AreaDetail): Int = settings.getDialogDisplayCount(DIALOG_ID, areaDetail.id)

    private fun logDialog(areaDetail: AreaDetail) {
        settings.setLastDialogDisplayTime(DIALOG_ID, areaDetail.id, System.currentTimeMillis())
        // Reads the count and writes it back plus one, e.g. 2 becomes 3.
        settings.setDialogDisplayCount(DIALOG_ID, areaDetail.id, getDisplayCount(areaDetail) + 1)
    }

    private fun loadImages(areaDetail: AreaDetail) {
        areaDetail.promoImageBackgroundUrl?.let {
            view.findViewById<ImageView>(R.id.ivBackground)?.apply {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(it).target(this).build()
                )
            }
        }
        view.findViewById<ImageView>(R.id.ivCityLogo)
            ?.loadWithConfig(areaDetail.promoImageUrl, ImageView.ScaleType.CENTER_INSIDE)
    }

    private fun handleDownloadBtn(areaDetail: AreaDetail) {
        view.findViewById<MaterialButton>(R.id.btnDownload)?.apply {
            // A size reported by the server wins over the estimate; when both are null the button
            // gets the generic label with no size.
            val fileSizeInBytes = areaDetail.serverProvidedFileSize ?: areaDetail.estimatedSize
            // Formats the byte count into a readable size string for the button label.
            val fileSize = fileSizeInBytes?.let { Formatter.formatFileSize(this@DownloadFreeMapDialog.context, it) }
            if (fileSize != null) {
                text = context.getString(R.string.dialog_download_map_button_size, fileSize)
            } else {
                setText(R.string.freemium_new_offline_button)
            }
            setOnClickListener {
                downloadAction.invoke(areaDetail)
                dialog.dismiss()
            }
        }
    }

    private fun handleCloseBtn() {
        view.findViewById<ImageView>(R.id.btnClose)?.apply {
            setOnClickListener { dialog.dismiss() }
        }
    }

    private fun initTexts(areaDetail: AreaDetail) {
        view.findViewById<TextView>(R.id.tvTitle)?.apply {
            text = areaDetail.promoTitle ?: context.getString(R.string.freemium_new_offline_title, areaDetail.name)
        }
        view.findViewById<TextView>(R.id.tvDescription)?.apply {
            // Falls back to the default description when the area has no promo text.
            areaDetail.promoDescription?.let { text = it } ?: setText(R.string.freemium_new_offline_text)
        }
    }

    private fun applyBranding(areaDetail: AreaDetail) {
        // Without a branding colour the method leaves the views' current colours untouched.
        val brandingColor = areaDetail.brandingColor ?: return
        val color = try {
            Color.parseColor(brandingColor)
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Failed to parse $brandingColor", exception))
            Timber.w(exception)
            return
        }
        view.findViewById<MaterialButton>(R.id.btnDownload).apply {
            backgroundTintList = ColorStateList.valueOf(color)
        }
        view.findViewById<TextView>(R.id.tvTitle).apply {
            setTextColor(color)
        }
        view.findViewById<CardView>(R.id.cvBadge).apply {
            setCardBackgroundColor(color)
        }
    }

    companion object {

        private const val DIALOG_ID = "downloadMap"
        /**
         * Both dependencies are resolved through Koin on first use and live in the companion, so
         * every instance shares them.
         */
        private val settings: SettingsRepository by inject(SettingsRepository::class.java)
        private val networkHandler: NetworkHandler by inject(NetworkHandler::class.java)

        /**
         * Exposed statically so callers can check eligibility before building a dialog;
         * showIfAllowed runs the same check again.
         */
        @JvmStatic
        fun mayShow(areaId: String) = !isDialogBlocked(areaId) &&
                !wasShownRecently(areaId)

        private fun isDialogBlocked(areaId: String) = settings.isDialogBlocked(DIALOG_ID, areaId)
        /**
         * True while less than 14 days have passed since the stored display time: a dialog shown
         * at time t is suppressed until t plus 14 days.
         */
        private fun wasShownRecently(areaId: String) = settings.getLastDialogDisplayTime(DIALOG_ID, areaId) + timeoutInMillis > System.currentTimeMillis()

        private val timeoutInMillis: Long get() = TimeUnit.DAYS.toMillis(14)
    }
}
