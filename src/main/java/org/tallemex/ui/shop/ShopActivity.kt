/*
 * Shows the shop screen by swapping one of three fragments into the container. The choice comes
 * from the view model's offer eligibility and subscription expiry date. The two LiveData sources
 * are combined into a mode string and deduplicated, so the fragment is replaced only when the mode
 * changes.
 */
package org.tallemex.ui.shop

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

import org.tallemex.combineWith
import org.tallemex.R
import org.tallemex.databinding.ActivityShopBinding
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.shop.purchase.OfferPurchaseFragment
import org.tallemex.ui.shop.purchase.StandardPurchaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Date

class ShopActivity : BaseActivity() {

    companion object {
        private const val DEFAULT = "default"
        private const val SUBSCRIBED = "subscribed"
        private const val OFFER = "offer"
    }

    private lateinit var binding: ActivityShopBinding

    private val model: ShopViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val displayMode = getDisplayMode()
        // Each new mode replaces whatever fragment is currently in the container.
        displayMode.observe(this) { mode ->
            val fragment = when (mode) {
                SUBSCRIBED -> SubscriberFragment()
                OFFER -> OfferPurchaseFragment()
                else -> StandardPurchaseFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    private fun getDisplayMode(): LiveData<String> {
        return model.isEligibleForOffer().combineWith(model.expirationDate) { isEligibleForOffer, expirationDate ->
            when {
                // Offer eligibility outranks an active subscription: an eligible user whose expiry
                // is next month still sees OFFER. A null eligibility falls through to the date
                // check.
                isEligibleForOffer == true -> OFFER
                // This branch holds only while the expiry is strictly after the current time; a
                // null or past date yields DEFAULT.
                expirationDate != null && expirationDate.after(Date()) -> SUBSCRIBED
                else -> DEFAULT
            }
        }.distinctUntilChanged()
    }
}
