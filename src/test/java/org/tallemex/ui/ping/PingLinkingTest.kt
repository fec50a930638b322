package org.tallemex.ui.ping

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.view.children
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.ping.DefaultPingComponent
import org.tallemex.ping.PingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.fragments.ProfileFragment
import org.tallemex.ui.main.fragments.SettingsFragment

/** J79: the Ping screen, opened from the settings, finds a button nearby and links it; unlinking forgets it. */
class PingLinkingTest : AppTest() {

    @Test
    fun linkingADiscoveredButtonStoresItsAddress() {
        shadowOf(app).grantPermissions(*get<PingComponent>().allPermissions.toTypedArray())
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)

        // the Ping screen is opened from the settings (profile tab)
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true)).setup().get()
        fun shown() = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        main.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_profile
        waitFor { shown() is ProfileFragment && shown()!!.view != null }
        shown()!!.requireView().findViewById<View>(R.id.cv_btn_settings).performClick()
        waitFor { shown() is SettingsFragment && shown()!!.view != null }
        (shown() as SettingsFragment).findPreference<Preference>("settings_ping")!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PingActivity::class.java.name, opened.component?.className)

        val activity = Robolectric.buildActivity(PingActivity::class.java, opened).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ping.linking")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("ping.linking")!!.requireView()
        view.findViewById<View>(R.id.link).performClick()

        // the button comes in range and shows up in the discovery
        val button = adapter.getRemoteDevice("C0:FF:EE:00:00:01")
        shadowOf(button).setName("PingButton")
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, button))

        // the discovery ends after its 15 s window with this one button
        waitFor(30_000) { get<SettingsRepository>().pingButtonAddress != null }
        assertEquals("C0:FF:EE:00:00:01", get<SettingsRepository>().pingButtonAddress)
        waitFor { view.findViewById<View>(R.id.llLinked).visibility == View.VISIBLE }

        // unlinking forgets it
        view.findViewById<View>(R.id.unlink).performClick()
        waitFor { view.findViewById<View>(R.id.llLinked).visibility != View.VISIBLE }
        assertNull(get<SettingsRepository>().pingButtonAddress)
    }

    /** J79's preconditions: the screen asks for the Bluetooth permissions, then for Bluetooth, before it offers linking. */
    @Test
    fun theScreenAsksForPermissionsThenBluetooth() {
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(false)
        val activity = Robolectric.buildActivity(PingActivity::class.java, PingActivity.getIntent(app, false)).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ping.linking")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("ping.linking")!!.requireView()
        fun shows(id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

        waitFor { shows(R.id.llPermissions) }
        view.findViewById<View>(R.id.grant).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(get<PingComponent>().allPermissions, request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        waitFor { shows(R.id.llBluetooth) && !shows(R.id.llPermissions) }
        view.findViewById<View>(R.id.turnOnBluetooth).performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)
        shadowOf(adapter).setEnabled(true)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        waitFor { shows(R.id.llUnlinked) && shows(R.id.link) && !shows(R.id.llBluetooth) }
    }

    /** J79 with several buttons in range: the list shows which one is being pressed, and the rider picks it. */
    @Test
    fun ofSeveralButtonsTheRiderPicksThePressedOne() {
        shadowOf(app).grantPermissions(*get<PingComponent>().allPermissions.toTypedArray())
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val activity = Robolectric.buildActivity(PingActivity::class.java, PingActivity.getIntent(app, false)).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("ping.linking")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("ping.linking")!!.requireView()
        view.findViewById<View>(R.id.link).performClick()
        val buttons = listOf("C0:FF:EE:00:00:0A", "C0:FF:EE:00:00:0B").map { address ->
            adapter.getRemoteDevice(address).also {
                shadowOf(it).setName("PingButton")
                app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, it))
            }
        }

        // the rider holds the second one down
        val held = buttons[1]
        waitFor { shadowOf(held).bluetoothGatts.isNotEmpty() }
        shadowOf(held).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        val gatt = shadowOf(held).bluetoothGatts.last()
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt,
            BluetoothGattCharacteristic(DefaultPingComponent.PING_BUTTON, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0), byteArrayOf(1))

        // after the discovery window the list offers both; the held one is marked
        val list = view.findViewById<RecyclerView>(R.id.buttonList)
        waitFor(30_000) { list.visibility == View.VISIBLE && list.childCount == 2 }
        val marked = list.children.filter { it.findViewById<View>(R.id.clickIndicator).visibility == View.VISIBLE }.toList()
        assertEquals(listOf(list.getChildAt(1)), marked)
        marked.single().performClick()
        waitFor { view.findViewById<View>(R.id.llLinked).visibility == View.VISIBLE }
        assertEquals(held.address, get<SettingsRepository>().pingButtonAddress)
    }
}
