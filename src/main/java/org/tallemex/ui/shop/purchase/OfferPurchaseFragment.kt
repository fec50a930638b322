/*
 * Fills a limited-time offer purchase screen by observing LiveData on model and purchaseModel, and
 * hands its feature list, product card and purchase clicks to BasePurchaseFragment. onViewCreated
 * first writes default texts, then the offer observer replaces them when an offer arrives that has
 * both an introductory and a final pricing phase. The offer observer and the isYearlyClicked
 * observer share yearlyOfferLegalText. The legal line shows whatever value that field holds when
 * isYearlyClicked emits, so a later offer update does not refresh it until the click state changes
 * again.
 */
package org.tallemex.ui.shop.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentPurchaseOfferBinding
import org.tallemex.databinding.PremiumBottomSheetBinding
import org.tallemex.ui.shop.finalPhase
import org.tallemex.ui.shop.introductoryPhase
import org.tallemex.util.coilutil.ImageSize
import org.tallemex.util.coilutil.loadWithConfig
import org.tallemex.util.isChristmasOfferTime
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

/**
 * Show a screen with a limited-time offer or sale.
 */
class OfferPurchaseFragment : BasePurchaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; reading binding while this is null makes
     * checkNotNull throw IllegalStateException.
     */
    private var _binding: FragmentPurchaseOfferBinding? = null
    private val binding: FragmentPurchaseOfferBinding
        get() = checkNotNull(_binding)

    /** Legal info for yearly specifically  */
    private var yearlyOfferLegalText: String? = null

    /**
     * Resolved from the Koin scope on first access, which happens inside the offer observer, not
     * at construction.
     */
    private val formatter: FormattingComponent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPurchaseOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Snow effect during the Christmas offer period
        if (isChristmasOfferTime()) {
            binding.flakes.init()
            binding.flakes.setGenerateSnowTiming(300)
            binding.flakes.startSnowing()
        }

        // Default legal text, kept unless an offer with both pricing phases replaces it below.
        yearlyOfferLegalText = getString(R.string.subscription_payment_details)

        // Fallback header, overwritten by the offer title once an offer with both phases arrives.
        binding.tvPremiumHeader.text = getString(R.string.app_name) +
            " " + getString(R.string.subscription_title)

        // highlight the yearly offer
        binding.productCard.priceYearly.setTextColor(ContextCompat.getColor(requireContext(), R.color.bcMain))
        binding.productCard.yearlyOfferIndicator.visibility = View.VISIBLE
        binding.productCard.tvYearlyPeriod.setText(R.string.subscription_special_offer_first_year)

        // The monthly card shows the final phase price; a missing product or phase sets the text
        // to null, which leaves it empty.
        model.monthlyProduct.map {
            it?.offerDetails?.finalPhase
        }.observe(viewLifecycleOwner) {
            binding.productCard.priceMonthly.text = it?.formattedPrice
        }

        model.offer.observe(viewLifecycleOwner) { offer ->
            if (offer == null) {
                // With no offer, the error is logged and reported, and the screen keeps its
                // default texts.
                Timber.e("Showing OfferPurchaseFragment without having an offer available.")
                FirebaseCrashlytics.getInstance().recordException(Exception("No offer available"))
                return@observe
            }

            val bcgOffer = offer.offer

            // purchaseScreenNote is used as a format template whose argument is the expiration
            // date formatted as a short date.
            binding.tvImportantNote.text = bcgOffer.purchaseScreenNote.format(
                formatter.formatAsShortDate(bcgOffer.expirationDate)
            )
            binding.badge.text = bcgOffer.purchaseScreenBadge
            loadHeaderAndPhoto(bcgOffer.purchaseScreenHeaderUrl, bcgOffer.purchaseScreenPhotoUrl)

            val introPhase = offer.product.offerDetails.introductoryPhase
            val finalPhase = offer.product.offerDetails.finalPhase
            // If either phase is missing, the yearly price, title, subtitle and legal text keep
            // their earlier values.
            if (introPhase != null && finalPhase != null) {
                val price = introPhase.formattedPrice
                binding.productCard.priceYearly.text = price
                binding.tvPremiumHeader.text = bcgOffer.purchaseScreenTitle.format(price)
                binding.tvPremiumSubtitle.text = bcgOffer.purchaseScreenDescription.format(price)

                // Both the introductory and the final price go into the offer-specific legal note
                // used when yearly is selected.
                yearlyOfferLegalText = getString(
                    R.string.market_special_offer_selected_note,
                    introPhase.formattedPrice,
                    finalPhase.formattedPrice,
                )
            }
        }

        // distinctUntilChanged limits tracking to one screen view per offer id, even if the offer
        // re-emits, and null ids are skipped.
        model.offer.map {
            it?.offer?.id
        }.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                if (it != null) analytics.trackScreenView("Market/BuyOffer/$it")
            }

        model.yearlyOfferPricePerMonth.observe(viewLifecycleOwner) {
            binding.productCard.tvMonthlyPriceOfYearlyProduct.text = getString(R.string.subscription_period_yearly_payment, it)
        }
        model.relativeOfferSavings.observe(viewLifecycleOwner) {
            // The savings line is hidden when the value is null or blank, but its text is still
            // set with that value.
            binding.productCard.tvSavings.isVisible = !it.isNullOrBlank()
            binding.productCard.tvSavings.text = getString(R.string.subscription_period_saving, it)
        }

        binding.shopBackBtn.setOnClickListener {
            @Suppress("DEPRECATION")
            activity?.onBackPressed()
        }

        // Selecting yearly shows the stored offer legal text, and anything else falls back to the
        // generic payment details.
        purchaseModel.isYearlyClicked.observe(viewLifecycleOwner) {
            if (it) {
                binding.productCard.legal.text = yearlyOfferLegalText
            } else {
                binding.productCard.legal.setText(R.string.subscription_payment_details)
            }
        }
    }

    /**
     * The header loads at once, while the photo needs the view's real width to size its request.
     */
    private fun loadHeaderAndPhoto(headerUrl: String?, photoUrl: String?) {
        binding.headerIV.loadWithConfig(headerUrl, ImageView.ScaleType.CENTER_CROP)

        // the photo is loaded at its laid-out width with a 960x480 aspect ratio
        if (ViewCompat.isLaidOut(binding.photo) && !binding.photo.isLayoutRequested) {
            val width = binding.photo.width
            // Integer math gives a 2:1 box, so a width of 1080 gives a height of 540.
            val height = width * 480 / 960
            binding.photo.loadWithConfig(photoUrl, imageSize = ImageSize(width, height))
        } else {
            // Before layout the width is unknown, so loading waits for the first layout pass.
            binding.photo.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first keeps the photo from reloading on every later
                    // layout change.
                    v.removeOnLayoutChangeListener(this)
                    val width = v.width
                    val height = width * 480 / 960
                    binding.photo.loadWithConfig(photoUrl, imageSize = ImageSize(width, height))
                }
            })
        }
    }

    /**
     * The binding is released only here, so view-bound code must not run after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * These getters expose views from this layout to the base class and need a live binding.
     */
    override val featuresRecycler: RecyclerView get() = binding.featuresRV

    override val productCard: PremiumBottomSheetBinding get() = binding.productCard

    /**
     * Without an attached activity the click does nothing.
     */
    override fun onStartMonthlyPurchaseClicked() {
        activity?.let { model.startMonthlyPurchase(it) }
    }

    /**
     * Yearly clicks start the offer purchase rather than a regular yearly purchase.
     */
    override fun onStartYearlyPurchaseClicked() {
        activity?.let { model.startYearlyOfferPurchase(it) }
    }
}
