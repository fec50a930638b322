/*
 * Builds the store screen: subscription, offer, freemium, voucher, hardware and partner cards,
 * with their state taken from LiveData on ShopViewModel and the shared MainViewModel. onCreateView
 * inflates the binding and sets four views to a hidden, shifted-down start state, and
 * onViewCreated animates them in, loads images, attaches observers and sets click listeners. Each
 * card click logs an analytics event before it navigates or opens a link. A voucher click sets
 * reSync, so the next onResume starts one subscription sync. onDestroyView detaches both adapters
 * and clears the binding, so binding may only be read between onCreateView and onDestroyView.
 */
package org.tallemex.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.allViews
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.ProductDetails
import coil.imageLoader
import coil.load
import java.util.Date
import java.util.Locale
import org.tallemex.NoBottomInset
import org.tallemex.R
import org.tallemex.adapter.ProductAdapter
import org.tallemex.adapter.ShortPremiumFeatureAdapter
import org.tallemex.applyInsets
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.FragmentShopBinding
import org.tallemex.model.Product
import org.tallemex.openLink
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.util.coilutil.loadWithConfig
import org.tallemex.view.notifyAdapterItemVisible
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncWorker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopFragment : BaseFragment() {

    private var _binding: FragmentShopBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    internal val binding get() = _binding!!

    /**
     * Set only by the voucher click and cleared in onResume, so returning from the voucher link
     * triggers at most one sync.
     */
    private var reSync = false
    private val model: ShopViewModel by viewModel()
    private val mainVm by sharedViewModel<MainViewModel>()
    private val formatter by inject<FormattingComponent>()

    /**
     * Both adapters are fields and outlive each view, which is why onDestroyView detaches them
     * from their lists.
     */
    private val featureAdapter: ShortPremiumFeatureAdapter = ShortPremiumFeatureAdapter()
    private val productAdapter: ProductAdapter = ProductAdapter()

    private fun grabCards(): Sequence<View> =
        binding.root.allViews.mapNotNull(ShopFragmentGrabCardsClosure)

    override fun getScreenName(): String = "Market/"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopBinding.inflate(inflater, container, false)
        // Start state for the fade-in in onViewCreated: alpha 0 and 30 px lower, animated to alpha
        // 1 and 0 px over 300 ms, so each view set here needs a matching animate call there.
        binding.cvSubscription.alpha = 0f
        binding.cvSubscription.translationY = 30f
        binding.cvNew.alpha = 0f
        binding.cvNew.translationY = 30f
        binding.cvAlreadyPremium.alpha = 0f
        binding.cvAlreadyPremium.translationY = 30f
        binding.tvAlreadyPremiumTitle.alpha = 0f
        binding.tvAlreadyPremiumTitle.translationY = 30f
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyInsets(NoBottomInset)

        // Smooth fade-in for cards
        binding.cvSubscription.animate().alpha(1f).translationY(0f).setDuration(300)
        binding.cvNew.animate().alpha(1f).translationY(0f).setDuration(300)
        binding.cvAlreadyPremium.animate().alpha(1f).translationY(0f).setDuration(300)
        binding.tvAlreadyPremiumTitle.animate().alpha(1f).translationY(0f).setDuration(300)

        binding.featureList.apply {
            setHasFixedSize(true)
            adapter = featureAdapter
        }

        // The feature list is fixed to these three string resources; it is never updated from the
        // view model.
        featureAdapter.setFeatures(
            listOf(
                getString(R.string.subscription_overview_worldwide),
                getString(R.string.subscription_overview_offline_maps),
                getString(R.string.subscription_overview_app_personalization)
            )
        )

        // The same title, app name and subscription title joined by one space, is shown on both
        // the premium header and the already-premium card.
        val headerTitle = "${getString(R.string.app_name)} ${getString(R.string.subscription_title)}"
        binding.tvPremiumHeader.apply { text = headerTitle }
        binding.tvAlreadyPremiumTitle.apply { text = headerTitle }
        // Images are read from the app's bundled assets through the android_asset file URI.
        binding.ivPremium.loadWithConfig(
            "file:///android_asset/subscription_header.png",
            ImageView.ScaleType.CENTER_CROP
        )
        binding.ivAlreadyPremium.loadWithConfig(
            "file:///android_asset/subscription_header.png",
            ImageView.ScaleType.CENTER_CROP
        )
        // Freemium card images
        binding.ivInitialFreemiumBackground.loadWithConfig(
            "file:///android_asset/freemium_area.png",
            ImageView.ScaleType.CENTER_CROP
        )
        binding.ivResetFreemiumBackground.loadWithConfig(
            "file:///android_asset/freemium_area.png",
            ImageView.ScaleType.CENTER_CROP
        )
        // Vouchers card image
        binding.ivCodesBackground.loadWithConfig(
            "file:///android_asset/vouchers.png",
            ImageView.ScaleType.CENTER_CROP
        )
        // Hardware card image with device language
        val financeImage = String.format("https://static.app-assets.example/partner/banner.%s.png", languageCode)
        // financeImage has languageCode put in place of %s in the template, so with a German
        // default locale the file name ends in banner.de.png.
        binding.ivFinnBackground.loadWithConfig(
            financeImage,
            ImageView.ScaleType.CENTER_CROP
        )

        model.showPrices.observe(viewLifecycleOwner) {
            // Prices and the savings label are shown or hidden together.
            binding.llProducts.isVisible = it
            binding.tvSavings.isVisible = it
        }
        model.isEligibleForOffer().observe(viewLifecycleOwner) {
            // Exactly one of the regular yearly row and the yearly offer row is visible, chosen by
            // offer eligibility.
            binding.rlProductYearly.isGone = it
            binding.rlProductYearlyOffer.isVisible = it
        }

        // A null product or pricing phase yields null, and setting text to null clears the price
        // view.
        Transformations.map(model.monthlyProduct, ShopFragmentOnViewCreatedInlinedMapClosure<Product?, ProductDetails.PricingPhase?>())
            .observe(viewLifecycleOwner) {
                binding.priceMonthly.text = it?.formattedPrice
            }

        Transformations.map(model.yearlyProduct, ShopFragmentOnViewCreatedInlinedMapClosure2<Product?, ProductDetails.PricingPhase?>())
            .observe(viewLifecycleOwner) {
                binding.priceYearly.text = it?.formattedPrice
            }
        // Views change only when the offer's product has an introductory phase with a formatted
        // price; otherwise they keep their previous content. The card description is used as a
        // format string with the price as its argument, e.g. "First year for %s" and "9,99 €" give
        // "First year for 9,99 €".
        model.offer.observe(viewLifecycleOwner) { productAndOffer ->
            productAndOffer?.product?.offerDetails?.introductoryPhase?.let { phase ->
                phase.formattedPrice?.let { formattedPrice ->
                    binding.tvOfferMessage.text =
                        productAndOffer.offer.offerCardDescription?.format(formattedPrice)
                    binding.priceYearlyOffer.text = formattedPrice
                    binding.offer.text = productAndOffer.offer.purchaseCardText
                    binding.tvOfferTitle.text = productAndOffer.offer.offerCardTitle
                    // Coil shows the fallback drawable when the URL is null and the error drawable
                    // when loading fails; both are the same image here.
                    binding.ivOffersImage.load(
                        productAndOffer.offer.offerCardBackgroundUrl, requireContext().imageLoader
                    ) {
                        fallback(R.drawable.bg_offer_top)
                        error(R.drawable.bg_offer_top)
                    }
                    binding.ivOffersBackground.load(
                        productAndOffer.offer.offerCardTextBackgroundUrl,
                        requireContext().imageLoader
                    ) {
                        fallback(R.drawable.bg_offer_percent)
                        error(R.drawable.bg_offer_percent)
                    }
                }
            }
        }

        model.yearlyPricePerMonth.observe(viewLifecycleOwner) {
            binding.tvMonthlyPriceOfYearlyProduct.text =
                getString(R.string.subscription_period_yearly_payment, it)
        }
        model.yearlyOfferPricePerMonth.observe(viewLifecycleOwner) {
            binding.tvMonthlyPriceOfYearlyOfferProduct.text =
                getString(R.string.subscription_period_yearly_payment, it)
        }
        model.relativeSavings.observe(viewLifecycleOwner) { relativeSavings ->
            binding.tvSavings.text = getString(R.string.subscription_period_saving, relativeSavings)
        }
        binding.cvInitialFreemium.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedCard("Set Freemium"))
            findNavController().navigate(ShopFragmentDirections.goToFreemiumSelection())
        }
        binding.cvResetFreemium.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedCard("Reset Freemium"))
            findNavController().navigate(ShopFragmentDirections.goToFreemiumSelection())
        }
        // Premium means a non-null expiration date later than the current time; a null date counts
        // as not premium. The check runs only when expirationDate emits, so a date that passes
        // while the screen is open does not flip the cards.
        model.expirationDate.observe(viewLifecycleOwner) { date ->
            val isPremium = date?.after(Date()) == true
            binding.cvAlreadyPremium.isVisible = isPremium
            // For a premium user the already-premium card replaces both the subscription card and
            // the voucher card.
            binding.cvSubscription.isGone = isPremium
            binding.cvCodes.isGone = isPremium

            if (isPremium) {
                // isPremium being true implies date is non-null here.
                val formattedDate = formatter.formatAsShortDate(date!!)
                binding.tvExpiration.text =
                    getString(R.string.my_subscription_expires_button, formattedDate)
            }
        }
        model.showOfferCard().observe(viewLifecycleOwner) { binding.cvOffer.isVisible = it }
        model.showFreemiumSetup.observe(viewLifecycleOwner) { binding.cvInitialFreemium.isVisible = it }
        model.showFreemiumReset.observe(viewLifecycleOwner) { binding.cvResetFreemium.isVisible = it }

        // A null count hides the hint; any number is shown through the formatter, e.g. 2 becomes
        // the remaining-resets text with "2".
        model.numberOfRemainingResets.observe(viewLifecycleOwner) { newNumberOfResets ->
            binding.tvResetFreemiumHint.isVisible = newNumberOfResets != null
            newNumberOfResets?.let {
                binding.tvResetFreemiumHint.text = getString(
                    R.string.subscription_card_freemium_remaining_resets,
                    formatter.formatAsInteger(newNumberOfResets)
                )
            }
        }
        // The subscription, already-premium and offer cards all open the same purchase destination
        // and differ only in their analytics label.
        binding.cvSubscription.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedCard("Product selection"))
            findNavController().navigate(ShopFragmentDirections.goToPurchase())
        }
        binding.cvAlreadyPremium.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedCard("Subscriber"))
            findNavController().navigate(ShopFragmentDirections.goToPurchase())
        }
        binding.cvOffer.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedCard("Offer"))
            findNavController().navigate(ShopFragmentDirections.goToPurchase())
        }
        binding.cvFinn.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedHardwareCard("Finn"))
            context?.openLink("https://partner-shop.example/?a_ref")
        }
        binding.cvBling.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedHardwareCard("Bling Bling"))
            context?.openLink("https://partner-shop.example/de/product/bling-bling-wheel-reflector-bling-collections/?a_ref")
        }
        // Opening the voucher link leaves the app; reSync makes onResume start a subscription sync
        // when the user returns.
        binding.cvCodes.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.Store.clickedCard("Voucher"))
            requireContext().openLink(getString(R.string.voucher_link))
            reSync = true
        }

        binding.partnersList.adapter = productAdapter

        model.getPartnerProducts().observe(viewLifecycleOwner) { partners ->
            productAdapter.setProducts(partners)
            // The partners heading is hidden when the list is empty, so an empty section shows
            // nothing.
            binding.tvPartnersTitle.isGone = partners.isEmpty()
        }

        // Passes the root, the partner list and markProductAdapterPositionAsSeen, which receives
        // adapter positions of partner items.
        notifyAdapterItemVisible(
            binding.root,
            binding.partnersList,
            ::markProductAdapterPositionAsSeen,
        )

        // Acts as a one-shot request: false is ignored, and a true value launches the closure and
        // then resets the flag to false so the scroll does not run again when the observer sees
        // the value later.
        mainVm.scrollMarketToProducts.observe(viewLifecycleOwner) {
            if (!it) return@observe
            // launchWhenCreated runs the block once the view lifecycle is at least CREATED, and it
            // is tied to the view's lifecycle scope, so it is cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated(ShopFragmentOnViewCreatedClosure27x1(this@ShopFragment))
            mainVm.setScrollMarketToProducts(false)
        }
    }

    /**
     * Positions for which the adapter returns no product id are ignored.
     */
    private fun markProductAdapterPositionAsSeen(position: Int) {
        productAdapter.getProductIdAtPosition(position)?.let { productId ->
            model.markPartnerProductAsRead(productId)
        }
    }

    /**
     * Lowercases the default locale's language with that same locale, e.g. "de" for German; it
     * feeds the hardware banner file name.
     */
    private val languageCode: String
        get() {
            val locale = Locale.getDefault()
            return locale.language.lowercase(locale)
        }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the sync starts, so later resumes without a new voucher
        // click start no sync.
        if (reSync) {
            SubscriptionSyncWorker.startWork(requireContext(), true)
            reSync = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are detached before the binding is cleared so the lists from the destroyed
        // view no longer hold the adapters, which live as long as the fragment.
        binding.featureList.adapter = null
        binding.partnersList.adapter = null
        _binding = null
    }
}
