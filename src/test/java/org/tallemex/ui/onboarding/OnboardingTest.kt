package org.tallemex.ui.onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestStore
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.Products
import org.tallemex.R
import org.tallemex.ui.auth.AuthenticationActivity
import org.tallemex.ui.findText

/**
 * J6: a returning subscriber is welcomed back and the onboarding ends.
 * J3: the feature discovery opens on the carousel of feature cards; back shows the overview of all features, a tile
 * opens its card in the detail pager, the detail's back arrow returns to the overview and back from there leaves.
 */
class OnboardingTest : AppTest() {

    @Test
    fun carouselOverviewAndDetail() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        fun front() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

        assertTrue(front() is OnboardingFragment)
        val carousel = front().requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, carousel.adapter?.itemCount)
        waitFor { carousel.findText("Navigate and record") != null }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(front() is OnboardingOverviewFragment)
        val overview = front().requireView()
        assertNotNull(overview.findText("Welcome to Bike Citizens"))
        val tiles = overview.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { tiles.findText("Your activity") != null }
        val tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { it.findText("Your activity") != null }
        tile.findViewById<android.view.View>(R.id.card).performClick()
        idle()

        assertTrue(front() is OnboardingDetailFragment)
        val detail = front().requireView()
        assertEquals(1, detail.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertTrue(front() is OnboardingOverviewFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aReturningSubscriberIsWelcomedBack() {
        TestStore.recordPurchase(app, Products.SKU_MONTHLY, BillingClient.ProductType.SUBS)
        val onboarding = Robolectric.buildActivity(OnboardingControllerActivity::class.java).setup().get()
        val discovery = generateSequence { shadowOf(onboarding).nextStartedActivityForResult }
            .first { it.intent.component?.className == OnboardingActivity::class.java.name }
        shadowOf(onboarding).receiveResult(discovery.intent, Activity.RESULT_CANCELED, null)

        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.subscriptionWelcomeTitleBTN)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.subscriptionWelcomeTitleBTN).performClick()
        assertTrue(onboarding.isFinishing)
        assertTrue(generateSequence { shadowOf(onboarding).nextStartedActivityForResult }
            .none { it.intent.component?.className == AuthenticationActivity::class.java.name })
    }
}
