/*
 * Shows a one-button promotion dialog for an area unless the injected helper reports the area as
 * blocked or shown too recently. showIfAllowed is the entry point: it stores the area, asks the
 * helper, fills the inflated view with the header image and texts, shows the lazily built dialog,
 * has the helper record the showing, and reports a screen view. The view and dialog are created
 * once per instance and reused on later calls, so per-showing state such as the checkbox is reset
 * every time.
 */
package org.tallemex.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.model.AreaDetail
import org.tallemex.util.coilutil.loadWithConfig
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class FreemiumCityPromotionDialog(
    private val context: Context,
) {

    private val helper: FreemiumCityPromotionDialogHelper by
        KoinJavaComponent.inject(FreemiumCityPromotionDialogHelper::class.java)

    private val analytics: AnalyticsComponent by KoinJavaComponent.inject(AnalyticsComponent::class.java)

    private val view: View =
        LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_city_is_freemium, null)

    private val doNotShowAgain: CheckBox = view.findViewById(R.id.cbNeverAgain)

    /**
     * Built on first access, which is the first successful showIfAllowed or any isShowing call. It
     * is not cancelable, so the positive button is the only way the user closes it.
     */
    private val dialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(context, R.style.FreemiumDialog)
            .setView(view)
            .setPositiveButton(R.string.freemium_new_card_explore) { dialog, _ ->
                if (doNotShowAgain.isChecked) {
                    blockDialog()
                }
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Set at the start of every showIfAllowed, even when the dialog is then refused, so the button
     * handler blocks the area that was passed most recently.
     */
    private lateinit var mAreaDetail: AreaDetail

    private fun blockDialog() = helper.blockDialog(mAreaDetail)

    fun showIfAllowed(areaDetail: AreaDetail): Boolean {
        mAreaDetail = areaDetail

        if (!helper.mayShow(areaDetail)) {
            Timber.d("Not showing dialog.")
            return false
        }

        loadHeaderImage(areaDetail)
        loadTexts(areaDetail)

        // Reset because the reused view may still be checked from an earlier showing.
        doNotShowAgain.isChecked = false
        // The display count is read before logDialog increments it. A count of 0 hides the
        // checkbox on the first showing, and the stored count of 1 shows it on the next one.
        doNotShowAgain.isVisible = helper.getDisplayCount(areaDetail) > 0

        dialog.show()
        helper.logDialog(areaDetail)
        analytics.trackScreenView(
            screenName = "Dialog/CityPromo/${areaDetail.id}",
            name = areaDetail.name
        )

        return true
    }

    fun isShowing(): Boolean = dialog.isShowing

    @SuppressLint("SetTextI18n")
    private fun loadTexts(areaDetail: AreaDetail) {
        view.findViewById<TextView>(R.id.tvTitle)?.let {
            val title = areaDetail.previewTitle
            if (title != null) {
                it.text = title
            } else {
                it.text =
                    context.getString(R.string.freemium_new_card_title, areaDetail.name)
            }
        }
        view.findViewById<TextView>(R.id.tvDescription)?.let {
            val description = areaDetail.previewDescription
            if (description != null) {
                it.text = description
                // Because the view is reused, each branch must set the visibility of the
                // checkboxes view. Otherwise a hidden state left from a custom description would
                // carry over to an area using the default text.
                view.findViewById<View>(R.id.checkboxes).isVisible = false
            } else {
                it.text =
                    context.getString(R.string.freemium_new_card_description, areaDetail.name)
                view.findViewById<View>(R.id.checkboxes).isVisible = true
            }
        }
        view.findViewById<TextView>(R.id.tvOfflineMapFeature)?.let {
            it.text = context.getString(R.string.freemium_new_card_city_name, areaDetail.name)
        }
    }

    private fun loadHeaderImage(areaDetail: AreaDetail) {
        view.findViewById<ImageView>(R.id.ivPreview)?.let {
            it.loadWithConfig(areaDetail.previewImageUrl, ImageView.ScaleType.CENTER_CROP)
        }
    }

}
