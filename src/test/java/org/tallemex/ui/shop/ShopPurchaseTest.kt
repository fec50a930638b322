package org.tallemex.ui.shop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import java.text.DateFormat
import com.android.billingclient.api.TestStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.Products
import org.tallemex.R
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.MainActivity

/**
 * J93: the market's subscription card opens ShopActivity; buying the monthly subscription through the billing flow
 * ends unpaid (no store runs here). Once the store reports a purchase (TestStore, the test's own call), the app sends
 * it to the server stand-in, premium access follows from the server's answer and the welcome screen opens; then the
 * market shows the subscription (J94).
 */
class ShopPurchaseTest : AppTest() {

    @Test
    fun aBillingFlowStaysUnpaidAndAStorePurchaseGivesPremium() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val premium = get<PremiumComponent>()

        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_bar_item_shop
        val card = main.findViewById<View>(R.id.cvSubscription)
        waitFor { card.isShown }
        card.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, started.component?.className)

        val shop = Robolectric.buildActivity(ShopActivity::class.java, started).setup().get()
        val price = shop.findViewById<TextView>(R.id.priceMonthly)
        waitFor { !price.text.isNullOrEmpty() }
        shop.findViewById<View>(R.id.monthlyCardView).performClick()
        waitFor { shop.findViewById<View>(R.id.goPremiumBtn).isEnabled }
        shop.findViewById<View>(R.id.goPremiumBtn).performClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertFalse(premium.hasFullPremiumAccessSync())
        assertNull(shadowOf(shop).nextStartedActivity)
        assertFalse(shop.isFinishing)

        TestStore.recordPurchase(app, Products.SKU_MONTHLY, BillingClient.ProductType.SUBS)
        // the stored end date is read at once; the LiveData that the screens observe follows on the main thread
        waitFor { premium.hasFullPremiumAccessSync() && shop.isFinishing && premium.expirationDate.value != null }
        assertTrue(premium.expirationDate.value!!.time > System.currentTimeMillis())
        assertEquals(SubscriptionWelcomeActivity::class.java.name, shadowOf(shop).nextStartedActivity.component?.className)

        // J94: the market shows the running subscription instead of the offer to subscribe; its card opens the
        // subscriber screen with the expiry date
        val subscribed = main.findViewById<View>(R.id.cvAlreadyPremium)
        waitFor { subscribed.isShown && !card.isShown }
        subscribed.performClick()
        val subscriber = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val expires = subscriber.findViewById<TextView>(R.id.tvExpiration)
        val date = DateFormat.getDateInstance(DateFormat.SHORT).format(premium.expirationDate.value!!)
        waitFor { expires.text.toString() == subscriber.getString(R.string.my_subscription_expires_button, date) }
    }
}
