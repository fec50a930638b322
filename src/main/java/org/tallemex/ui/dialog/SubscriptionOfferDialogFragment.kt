/*
 * Shows a subscription offer dialog whose content comes from the offer LiveData of the shared shop
 * view model. Each non-null emission cancels any pending auto-dismissal and loads the header image
 * and badge. When the product has an introductory price, it also fills the title, description and
 * button with that price and records the dialog as shown. A null emission starts a one-second
 * timer that closes the dialog unless an offer arrives first, while the continuedToOffer flag
 * decides whether a dismissal is tracked as a close.
 */
package org.tallemex.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import coil.load
import coil.size.Scale
import coil.util.CoilUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.settings.setDialogShown
import org.tallemex.repository.shop.dialogKey
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.ui.shop.ShopViewModel
import org.tallemex.ui.shop.introductoryPhase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SubscriptionOfferDialogFragment : DialogFragment(R.layout.dialog_offer) {
    private val shopModel by viewModel<ShopViewModel>()
    private val settings by inject<SettingsRepository>()
    private val analytics by inject<AnalyticsComponent>()

    /**
     * Set only by the proceed button, just before dismiss(), so onDismiss can tell proceeding to
     * the shop apart from every other way of closing.
     */
    private var continuedToOffer = false
    /**
     * Non-null while a timer is pending; scheduleDismissal checks it so repeated null emissions
     * start only one timer.
     */
    private var dismissalJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = view.findViewById<TextView>(R.id.title)
        val customerLove = view.findViewById<TextView>(R.id.customerLove)
        val cvBadgeText = view.findViewById<TextView>(R.id.cvBadgeText)
        val button = view.findViewById<TextView>(R.id.button)
        val header = view.findViewById<ImageView>(R.id.header)
        shopModel.offer.observe(viewLifecycleOwner) { data ->
            data?.let {
                // Runs first so a timer started by an earlier null emission cannot close the
                // dialog once real content is shown.
                cancelDismissal()
                // Drops any in-flight image request so an older offer's header cannot replace the
                // new one.
                CoilUtils.dispose(header)
                header.load(it.offer.dialogHeaderUrl) {
                    scale(Scale.FILL)
                }

                val dialogBadge = it.offer.dialogBadge
                cvBadgeText.maxLines = getBadgeMaxLines(dialogBadge)
                cvBadgeText.text = dialogBadge

                val offer = it.product.offerDetails.introductoryPhase
                // Without an introductory phase or formatted price, the title, description and
                // button keep their layout text and the dialog is not marked as shown.
                if (offer != null) {
                    val price = offer.formattedPrice

                    if (price != null) {
                        // dialogTitle and dialogDescription are format strings, so a "%s" in them
                        // becomes the formatted price.
                        title.text = String.format(it.offer.dialogTitle, price)
                        customerLove.text = String.format(it.offer.dialogDescription, price)
                        button.text = it.offer.dialogButton

                        settings.setDialogShown(it.offer.dialogKey)
                    }
                }
            } ?: run {
                scheduleDismissal()
                Timber.e("Showing SubscriptionOfferDialogFragment without having an offer available.")
                FirebaseCrashlytics.getInstance().recordException(Exception("No offer available"))
            }
        }

        // Logs one screen view per change of offer id: ids A, A, B log two views, and null ids are
        // skipped.
        shopModel.offer
            .map { it?.offer?.id }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                it?.let { screen ->
                    analytics.trackScreenView("Dialog/SubscriptionOffer/$screen")
                }
            }
        view.findViewById<View>(R.id.button).setOnClickListener {
            continuedToOffer = true
            analytics.trackEvent(AnalyticsEvents.Offer.proceedToOffer())
            startActivity(Intent(it.context, ShopActivity::class.java))
            dismiss()
        }

        view.findViewById<View>(R.id.btnClose).setOnClickListener { dismiss() }
    }

    // Closes the dialog if no offer arrives within one second.
    private fun scheduleDismissal() {
        if(dismissalJob == null) {
            Timber.d("Scheduling dismissal")
            // Runs in the view lifecycle scope, so the timer is cancelled with the view and never
            // calls dismiss() after it.
            dismissalJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                delay(1000L)
                Timber.e("Dismissing offer after waiting for 1000ms.")
                FirebaseCrashlytics.getInstance().recordException(Exception("No offer available, dismissing dialog."))
                dismiss()
            }
        }
    }

    private fun cancelDismissal() {
        Timber.d("Canceling dismissal")
        dismissalJob?.cancel()
        dismissalJob = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Close-button taps, the auto-dismiss timer and any other dismissal all count as closing,
        // because only the proceed button sets the flag.
        if (!continuedToOffer) {
            analytics.trackEvent(AnalyticsEvents.Offer.closeDialog())
        }
        super.onDismiss(dialog)
    }

    override fun getTheme(): Int = R.style.MaterialAlertDialogRounded
}
