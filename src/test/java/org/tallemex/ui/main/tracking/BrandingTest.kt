package org.tallemex.ui.main.tracking

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import org.junit.Test
import org.robolectric.Robolectric
import org.tallemex.AppTest
import org.tallemex.ui.letTimePass
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.goOnline
import org.tallemex.ui.main.MainActivity
import org.tallemex.worker.sync.areas.AreaSyncWorker

/** J18: over a sponsored free area (synced from the server) the map shows the sponsor's logo, elsewhere none. */
class BrandingTest : AppTest() {

    @Test
    fun theLogoOfTheAreaUnderTheMapIsShown() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        goOnline(app)
        AreaSyncWorker.startWork(app)
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        fun shown(): Fragment? =
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        waitFor { letTimePass(); shown() is NavigationMapFragment && shown()!!.view != null }
        val fragment = shown() as NavigationMapFragment
        var map: MapboxMap? = null
        fragment.mapOwner.getMapAsync { map = it }
        waitFor { letTimePass(); map != null }
        val logo = fragment.requireView().findViewById<View>(R.id.brandedLogo)

        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(47.0700, 15.4400)).zoom(14.0).build()))
        waitFor { letTimePass(); logo.visibility == View.VISIBLE }

        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(47.1500, 15.6000)).zoom(14.0).build()))
        waitFor { letTimePass(); logo.visibility == View.GONE }
    }
}
