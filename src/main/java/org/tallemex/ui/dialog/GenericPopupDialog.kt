/*
 * Presents a popup whose header image, badge, title, description, accent color and action button
 * all come from one GenericPopup. The dialog is built lazily on the first showPopup, which also
 * reports a screen view; later calls do nothing while it is showing. Both the close button and the
 * action button call hidePopup. Before that, the action button asks
 * DefaultCommunityClickActionHelper for an intent and starts it when one is returned.
 */
package org.tallemex.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.tallemex.R
import org.tallemex.getColorFromAttr
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.community.DefaultCommunityClickActionHelper
import org.tallemex.model.GenericPopup
import org.tallemex.util.coilutil.loadFitToMinHeightTransformation
import org.koin.java.KoinJavaComponent

class GenericPopupDialog(
    private val popup: GenericPopup,
    private val layoutInflater: LayoutInflater,
) {
    private val analytics: AnalyticsComponent by KoinJavaComponent.inject(AnalyticsComponent::class.java)

    private val popupWindow: AlertDialog by lazy {
        buildPopup()
    }

    private fun buildPopup(): AlertDialog {
        val root:View = layoutInflater.inflate(R.layout.dialog_generic, null)
        val closeButton = root.findViewById<ImageView>(R.id.btnClose)
        val headerImg: ImageView = root.findViewById(R.id.header)
        val badge: CardView = root.findViewById(R.id.cvBadge)
        val badgeText: TextView = root.findViewById(R.id.cvBadgeText)
        val title: TextView = root.findViewById(R.id.title)
        val customerLove: TextView = root.findViewById(R.id.customerLove)
        val button: MaterialButton = root.findViewById(R.id.button)

        headerImg.loadFitToMinHeightTransformation(
            toLoad = popup.headerUrl,
            minHeight = root.context.resources.getDimensionPixelSize(
                R.dimen.dialog_generic_header_height_min,
            )
        )

        val bubbleText = popup.bubbleText
        // Null or empty bubble text hides the whole badge card. Otherwise the text is set and
        // tilted 15 degrees counterclockwise.
        if (bubbleText.isNullOrEmpty()) {
            badge.isVisible = false
        } else {
            badgeText.maxLines = getBadgeMaxLines(bubbleText)
            badgeText.text = bubbleText
            badgeText.rotation = -15f
        }


        val titleText = popup.title
        if (titleText.isNullOrEmpty()) {
            title.isVisible = false
        } else {
            title.text = titleText
        }

        val description = popup.description
        if (description.isNullOrEmpty()) {
            customerLove.isVisible = false
        } else {
            customerLove.text = description
        }

        // The same color fills the badge card and the button, even when the badge is hidden.
        val color = getDialogColor(root.context, popup)
        badge.setCardBackgroundColor(color)
        button.setBackgroundColor(color)
        button.text = popup.action.title
        // A non-blank action_item_id is passed as the target, and a null or blank one falls back
        // to action_url. If no intent comes back nothing is started, but the popup is still
        // hidden.
        button.setOnClickListener { v ->
            val intent =
                DefaultCommunityClickActionHelper(v.context)
                    .getIntent(
                        popup.action.action,
                        popup.action.action_item_id?.takeUnless { it.isBlank() }
                            ?: popup.action.action_url
                    )
            intent?.let {
                v.context.startActivity(intent)
            }
            hidePopup()
        }

        closeButton.setOnClickListener {
            hidePopup()
        }

        val alertDialog = MaterialAlertDialogBuilder(
                layoutInflater.context,
                R.style.MaterialAlertDialogRounded
            ).setView(root)
            .setCancelable(true)
            .create()
        return alertDialog
    }

    fun showPopup() {
        // Guards against showing twice and against counting a screen view twice. For popup id 7
        // the screen name is Dialog/Generic/7.
        if (!popupWindow.isShowing) {
            this.analytics.trackScreenView(
                screenName = "Dialog/Generic/${popup.id}",
                name = popup.title
            )
            popupWindow.show()
        }
    }

    private fun getDialogColor(
        context: Context,
        popup: GenericPopup,
    ): Int {
        // A color string that parses is used. A string Color.parseColor rejects is reported to
        // Crashlytics and, like a null string, falls back to the theme's brandColor attribute.
        val colorString = popup.color
        if (colorString != null)
            try {
                return Color.parseColor(colorString)
            } catch (e: IllegalArgumentException) {
                // ignore and report
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        Exception(
                            "Failed to parse `$colorString`",
                            e,
                        )
                    )
            }
        return context.getColorFromAttr(R.attr.brandColor)
    }

    /**
     * Only reached from listeners on the built view, so the lazy dialog already exists when this
     * runs.
     */
    private fun hidePopup() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
