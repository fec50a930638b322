/*
 * Shows the standard subscription purchase screen. After inflating its view binding, it observes
 * the shared model's monthly and yearly products, the yearly plan's per-month price and the
 * relative savings, and writes each value into the embedded product card. The base class reaches
 * the features list and the product card through overridden properties. Its purchase callbacks
 * pass the hosting activity to the model. The binding only exists between onCreateView and
 * onDestroy.
 */
package org.tallemex.ui.shop.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import org.tallemex.R
import org.tallemex.databinding.FragmentPurchaseStandardBinding
import org.tallemex.databinding.PremiumBottomSheetBinding
import org.tallemex.model.Product
import org.tallemex.ui.shop.finalPhase
import org.tallemex.util.coilutil.loadWithConfig

class StandardPurchaseFragment : BasePurchaseFragment() {

    private var _binding: FragmentPurchaseStandardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has set _binding to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPurchaseStandardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvPremiumHeader.text = "${getString(R.string.app_name)} ${getString(R.string.subscription_title)}"

        // Reduces each product to the pricing phase from finalPhase; a null product or null
        // offerDetails gives a null phase, so the price text is cleared.
        model.monthlyProduct.map { product: Product? ->
            product?.offerDetails?.finalPhase
        }.observe(viewLifecycleOwner) { phase: ProductDetails.PricingPhase? ->
            binding.productCard.priceMonthly.text = phase?.formattedPrice
        }

        model.yearlyProduct.map { product: Product? ->
            product?.offerDetails?.finalPhase
        }.observe(viewLifecycleOwner) { phase: ProductDetails.PricingPhase? ->
            binding.productCard.priceYearly.text = phase?.formattedPrice
        }

        model.yearlyPricePerMonth.observe(viewLifecycleOwner) { price: String? ->
            binding.productCard.tvMonthlyPriceOfYearlyProduct.text =
                getString(R.string.subscription_period_yearly_payment, price)
        }

        // Blank or null savings hide the label, but its text is still formatted in that case.
        model.relativeSavings.observe(viewLifecycleOwner) { savings: String? ->
            binding.productCard.tvSavings.isVisible = !savings.isNullOrBlank()
            binding.productCard.tvSavings.text =
                getString(R.string.subscription_period_saving, savings)
        }

        loadHeader()

        binding.shopBackBtn.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun loadHeader() {
        binding.headerIV.loadWithConfig("file:///android_asset/subscription_header.png", ImageView.ScaleType.CENTER_CROP)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference, so any later use of binding throws.
        _binding = null
    }

    override fun getScreenName(): String = "Market/BuySubscription"

    override val featuresRecycler: RecyclerView get() = binding.featuresRV

    override val productCard: PremiumBottomSheetBinding get() = binding.productCard

    /**
     * Does nothing while the fragment is detached, because activity is null then.
     */
    override fun onStartMonthlyPurchaseClicked() {
        activity?.let {
            model.startMonthlyPurchase(it)
        }
    }

    override fun onStartYearlyPurchaseClicked() {
        activity?.let {
            model.startYearlyPurchase(it)
        }
    }
}
