package org.tallemex.ui.customroute

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.tallemex.AppTest
import org.tallemex.ui.letTimePass
import org.tallemex.R
import org.tallemex.api.WebService
import org.tallemex.api.model.routing.CustomRoute
import org.tallemex.api.model.routing.CustomRouteOptions
import org.tallemex.api.model.routing.RoutingPoint
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.findText
import org.tallemex.ui.goOnline
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.fragments.ProfileFragmentDirections
import org.tallemex.worker.sync.routes.CustomRouteSyncWorker

/**
 * Custom routes (J84, J85): a route saved on the server (as from another device of the user) comes in by the list's
 * sync; the list opens it in the route editor, copies, renames and deletes it; the profile's carousel shows it.
 */
class CustomRoutesTest : AppTest() {

    @Before
    fun aRouteOnTheServer() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        get<PremiumComponent>().setExpirationDate(Date(System.currentTimeMillis() + 3_600_000))
        goOnline(app)
        val options = CustomRouteOptions(
            listOf(RoutingPoint(47.0716, 15.4392), RoutingPoint(47.0712, 15.4212)), "balanced", "default",
            false, false, false, false,
        )
        runBlocking { get<WebService>().uploadCustomRoute(CustomRoute("route-1", "To the station", null, options, null, null, Date())) }
    }

    private fun openProfile(): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        activity.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_profile
        waitFor { letTimePass(); activity.currentNavController.currentDestination?.id == R.id.profileFragment && shown(activity)?.view != null }
        return activity
    }

    private fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    private fun names(): List<String> = runBlocking { get<CustomRouteRepository>().getCustomRoutesFlow(null).first() }
        .map { it.name }.sorted()

    /** Opens the menu of the list row that shows [name] and picks [item]. */
    private fun pick(list: View, name: String, item: Int) {
        var row: View = list.findText(name)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val before = ShadowPopupMenu.getLatestPopupMenu()
        row.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        check(menu !== before) { "no menu" }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }

    @Test
    fun theListSyncsCopiesRenamesDeletesAndOpensARoute() {
        val activity = openProfile()
        activity.currentNavController.navigate(ProfileFragmentDirections.actionProfileFragmentToCustomRouteListFragment2())
        waitFor { letTimePass(); shown(activity) is CustomRouteListFragment && shown(activity)!!.view != null }
        val list = (shown(activity) as CustomRouteListFragment).binding

        list.tbToolbar.menu.performIdentifierAction(R.id.m_sync, 0)
        waitFor { letTimePass(); list.rvCustomRoutes.findText("To the station") != null }

        pick(list.rvCustomRoutes, "To the station", R.id.m_create_copy)
        waitFor { letTimePass(); names().size == 2 }

        pick(list.rvCustomRoutes, "To the station", R.id.m_rename)
        waitFor { letTimePass(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.et_new_name)!!.setText("Home run")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { letTimePass(); names().contains("Home run") && list.rvCustomRoutes.findText("Home run") != null }

        pick(list.rvCustomRoutes, "Home run", R.id.m_delete)
        waitFor { letTimePass(); ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { letTimePass(); names().size == 1 && list.rvCustomRoutes.findText("Home run") == null }

        val remaining = runBlocking { get<CustomRouteRepository>().getCustomRoutesFlow(null).first() }.single()
        pick(list.rvCustomRoutes, remaining.name, R.id.m_open)
        waitFor { letTimePass(); activity.currentNavController.currentDestination?.id == R.id.editNavigationFragment }
        assertEquals(remaining.uuid, activity.currentNavController.currentBackStackEntry?.arguments?.getString("savedRouteId"))
    }

    @Test
    fun theProfileCarouselShowsTheRoutesAndOpensOne() {
        val activity = openProfile()
        CustomRouteSyncWorker.startWork(app)
        waitFor { letTimePass(); names() == listOf("To the station") }
        val profile = shown(activity)!!.requireView().findViewById<RecyclerView>(R.id.rv_profile)

        waitFor {
            letTimePass()
            (0 until profile.adapter!!.itemCount).firstOrNull { profile.adapter!!.getItemViewType(it) == 9 }
                ?.let { profile.scrollToPosition(it) }
            profile.findText("To the station") != null
        }
        var card: View = profile.findText("To the station")!!
        while ((card.parent as View).id != R.id.rv_custom_routes_preview) card = card.parent as View
        card.performClick()

        waitFor { letTimePass(); activity.currentNavController.currentDestination?.id == R.id.editNavigationFragment }
        assertEquals("route-1", activity.currentNavController.currentBackStackEntry?.arguments?.getString("savedRouteId"))
    }
}
