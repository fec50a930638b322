package org.tallemex.ui.shop

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.components.popup.PopupComponent
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.dialog.SubscriptionOfferDialogFragment
import org.tallemex.worker.sync.offer.OfferSyncWorker
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.shop.purchase.OfferPurchaseFragment
import org.tallemex.worker.sync.products.PartnerProductsSyncWorker

/** The market tab (J92, J97) and the time-limited offer (J95). */
class MarketTest : AppTest() {

    /**
     * J92/J97: the partner products synced from the server are listed for where the user is (the Graz-only product
     * is left out in Vienna); a product card and the voucher card open their pages in the browser.
     */
    @Test
    fun thePartnerProductsOfTheUsersAreaAreListedAndTheCardsOpenTheirPages() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PartnerProductsSyncWorker.startWork(app)

        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_bar_item_shop
        val vienna = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.2082
            longitude = 16.3738
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(vienna)

        val partners = main.findViewById<RecyclerView>(R.id.partnersList)
        waitFor { partners.adapter?.itemCount == 1 && partners.childCount == 1 }
        val titles = partners.allViews.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
        assertEquals(listOf("Faltschloss von Pedalwerk"), titles.toList())

        partners.getChildAt(0).performClick()
        val product = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, product.action)
        assertEquals("http://127.0.0.1:8765/static/page/pedalwerk.html", product.dataString)

        main.findViewById<View>(R.id.cvCodes).performClick()
        val voucher = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, voucher.action)
        assertEquals(main.getString(R.string.voucher_link), voucher.dataString)
    }

    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    /**
     * J95: on a later launch, the server's popups seen, the active offer synced from the server opens the offer
     * dialog over the map with the offer's texts; its button opens the shop at the offer.
     */
    @Test
    fun theOfferDialogShowsTheServersOfferAndOpensTheShopAtIt() {
        val settings = get<SettingsRepository>()
        settings.setAgreedToTermsOfService(true)
        repeat(3) { settings.increaseAppLaunchCount() }
        listOf("popup-radwoche", "popup-smart-tracking").forEach { get<PopupComponent>().markAsViewed(it) }
        OfferSyncWorker.startWork(app)
        waitFor { runBlocking(Dispatchers.IO) { get<AppDatabase>().offerDao().getAll().isNotEmpty() } }

        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        var dialog: SubscriptionOfferDialogFragment? = null
        waitFor {
            dialog = main.supportFragmentManager.allFragments().filterIsInstance<SubscriptionOfferDialogFragment>().firstOrNull()
            dialog?.view?.findViewById<TextView>(R.id.button)?.text?.toString() == "Ansehen"
        }
        val view = dialog!!.requireView()
        assertEquals("Radwoche-Angebot", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("-30 %", view.findViewById<TextView>(R.id.cvBadgeText).text.toString())
        val description = view.findViewById<TextView>(R.id.customerLove).text.toString()
        assertTrue(description, Regex("Premium im ersten Jahr für nur .*19[.,]99.*\\.").matches(description))

        view.findViewById<View>(R.id.button).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, started.component?.className)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, started).setup().get()
        waitFor { shop.supportFragmentManager.findFragmentById(R.id.container) is OfferPurchaseFragment }
    }
}
