/*
 * Runs a premium purchase screen with two plan cards, monthly and yearly, a purchase button, and a
 * list of four subscription features. Subclasses supply the views through productCard and
 * featuresRecycler and the real purchase through the two open callbacks; with the defaults nothing
 * is bound or bought. A card tap goes to the fragment's PurchaseViewModel, whose observed flags
 * recolor the cards, enable the button and point it at the selected plan. A non-null purchase from
 * the ShopViewModel is reset, then the welcome activity opens and the host activity finishes.
 */
package org.tallemex.ui.shop.purchase

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.databinding.PremiumBottomSheetBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.shop.ShopViewModel
import org.tallemex.ui.shop.SubscriptionWelcomeActivity
import org.tallemex.ui.shop.premium.PremiumFeature
import org.tallemex.ui.shop.premium.PremiumFeatureAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BasePurchaseFragment : BaseFragment() {

    /**
     * The shop model is shared with the host activity, while the purchase model is scoped to this
     * fragment alone.
     */
    protected val model: ShopViewModel by sharedViewModel()
    protected val purchaseModel: PurchaseViewModel by viewModel()

    protected val adapter = PremiumFeatureAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        model.getCurrentPurchase().observe(viewLifecycleOwner, {
            // Only a non-null purchase triggers the redirect, and the reset runs before
            // navigating.
            it?.let {
                model.resetCurrentPurchase()
                startActivity(Intent(requireContext(), SubscriptionWelcomeActivity::class.java))
                activity?.finish()
            }
        })

        purchaseModel.isButtonEnabled.observe(viewLifecycleOwner) {
            productCard?.goPremiumBtn?.isEnabled = it
        }

        purchaseModel.isMonthlyClicked.observe(viewLifecycleOwner) {
            productCard?.apply {
                if (it) {
                    monthlyCardView.setCardBackgroundColor(getColor(R.color.premiumLight))
                } else {
                    monthlyCardView.setCardBackgroundColor(getColor(R.color.white))
                }

                // Only a selected plan rebinds the button, so a deselection never overwrites the
                // listener the other plan set and the button starts the plan most recently
                // reported as selected.
                if (!it) return@apply

                goPremiumBtn.setOnClickListener {
                    onStartMonthlyPurchaseClicked()
                }
            }
        }
        purchaseModel.isYearlyClicked.observe(viewLifecycleOwner) {
            productCard?.apply {
                if (it) {
                    yearlyCardView.setCardBackgroundColor(getColor(R.color.premiumLight))
                } else {
                    yearlyCardView.setCardBackgroundColor(getColor(R.color.white))
                }

                if (!it) return@apply

                goPremiumBtn.setOnClickListener {
                    onStartYearlyPurchaseClicked()
                }
            }
        }

        // Both views are read once here, so a subclass must return them by the time
        // super.onViewCreated runs or the card listeners and the adapter are never attached.
        productCard?.monthlyCardView?.setOnClickListener {
            purchaseModel.setMonthlyClicked()
        }
        productCard?.yearlyCardView?.setOnClickListener {
            purchaseModel.setYearlyClicked()
        }

        adapter.setFeatures(subscriptionFeatures)
        featuresRecycler?.adapter = adapter
    }

    /**
     * Each access builds a new list and resolves its strings from resources, so it needs the
     * fragment to be attached.
     */
    private val subscriptionFeatures: List<PremiumFeature>
        get() = listOf(
            PremiumFeature(
                name = getString(R.string.subscription_feature_favorites_layer_title),
                description = getString(R.string.subscription_feature_favorites_layer_description),
                drawableId = R.drawable.ic_premium_favorite
            ),
            PremiumFeature(
                name = getString(R.string.subscription_feature_offline_maps_title),
                description = getString(R.string.subscription_feature_offline_maps_details),
                drawableId = R.drawable.ic_premium_offline_maps
            ),
            PremiumFeature(
                name = getString(R.string.subscription_feature_worldwide_title),
                description = getString(R.string.subscription_feature_worldwide_details),
                drawableId = R.drawable.ic_premium_worldwide
            ),
            PremiumFeature(
                name = getString(R.string.subscription_feature_app_personalization_title),
                description = getString(R.string.subscription_feature_app_personalization_details),
                drawableId = R.drawable.ic_premium_customize
            )
        )

    /**
     * Uses requireContext, which holds inside observers tied to viewLifecycleOwner.
     */
    private fun getColor(
        @ColorRes colorRes: Int
    ) = ContextCompat.getColor(requireContext(), colorRes)

    // Subclasses supply their views and purchase actions; the defaults do nothing.
    open val featuresRecycler: RecyclerView? get() = null
    open val productCard: PremiumBottomSheetBinding? get() = null

    /**
     * Invoked by the button only while the monthly plan is selected; the yearly hook works the
     * same way.
     */
    open fun onStartMonthlyPurchaseClicked() {
    }
    open fun onStartYearlyPurchaseClicked() {
    }
}
