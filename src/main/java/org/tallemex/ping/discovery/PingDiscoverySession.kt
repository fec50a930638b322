/*
 * Scans for nearby Bluetooth devices named "PingButton", connects to each one as it is found, and
 * reports progress and the outcome to a PingDiscoveryListener. startDiscovery checks the adapter
 * and permissions, registers a broadcast receiver, starts the adapter scan and launches
 * awaitDevices. The receiver feeds addDiscoveredDevice, which records the device, publishes a
 * CONNECTING entry and asks PingComponent to connect. When the timer loop ends,
 * handleDiscoveredDevices reports failure, picks the only device, or waits for selectPingButton.
 * stopDiscovery is the shared teardown for all of these paths and also runs when the lifecycle
 * owner is destroyed.
 */
package org.tallemex.ping.discovery

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.tallemex.ping.DefaultPingClickListener
import org.tallemex.ping.PingComponent
import org.tallemex.ping.PingConnectionCallback

import timber.log.Timber

import kotlin.math.max

@SuppressLint("MissingPermission")
class PingDiscoverySession(
    private val pingComponent: PingComponent,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: PingDiscoveryListener,
) {

    companion object {
        private const val DISCOVERY_DEFAULT_DURATION_MILLIS = 15_000L
        /**
         * Hard cap of 25,000 ms after the timer starts, however many devices keep arriving.
         */
        private const val DISCOVERY_MAX_DURATION_MILLIS = DISCOVERY_DEFAULT_DURATION_MILLIS + 10_000L
        /**
         * Each new device moves the end of the window to at least 3,000 ms after its discovery
         * time.
         */
        private const val MILLIS_TO_ADD_AFTER_DISCOVERY = 3_000L
    }

    private var isDiscovering = false
    private var isCanceled = false

    internal var discoveryStartedAt: Long? = null
    internal var lastDeviceDiscoveredAt: Long? = null
    private var discoveryTimerJob: Job? = null

    /**
     * Null when the Bluetooth service is unavailable; startDiscovery then reports Failure.
     */
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    private val discoveredDevices = mutableListOf<BluetoothDevice>()

    /**
     * Backing list that is published through pingButtons after every change.
     */
    private val _pingButtons = mutableListOf<PingButton>()
    private val pingButtons = MutableLiveData<List<PingButton>>(emptyList())

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action!!) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                    val deviceName = device.name
                    val deviceHardwareAddress = device.address // MAC address
                    Timber.v("Found device $deviceName @ $deviceHardwareAddress")

                    // Only an exact name match is kept; a device with a null name fails the
                    // comparison.
                    if(deviceName == "PingButton") {
                        addDiscoveredDevice(device)
                    }
                }
            }
        }
    }

    fun startDiscovery() {
        // A second call while a session is running is ignored, so retry does nothing until the
        // session has been torn down.
        if(isDiscovering) {
            return
        }

        isDiscovering = true
        isCanceled = false

        // check again for permissions etc
        if (adapter == null || !pingComponent.hasAllPermissions(context) || !adapter.isEnabled) {
            // Returns before the receiver is registered or the scan is started, so there is
            // nothing to tear down.
            callback.onDiscoveryCompleted(PingDiscoveryResult.Failure)
            return
        }

        callback.onDiscoveryStarted()

        // On destroy the session is torn down without any callback to the listener.
        lifecycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                stopDiscovery()
            }
        })

        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
        // Clearing both lists keeps results from an earlier session out of this one.
        _pingButtons.clear()
        updatePublicList()

        discoveredDevices.clear()
        adapter.startDiscovery()

        // The coroutine belongs to the lifecycle's scope, so it is cancelled along with the owner.
        lifecycleOwner.lifecycle.coroutineScope.launch {
            awaitDevices()
        }
    }

    /**
     * Stop discovery. Disconnect all devices
     * except the one whose address is provided as input param.
     */
    private fun stopDiscovery(keepConnectionTo: String? = null) {
        isCanceled = true
        discoveryTimerJob?.cancel()

        if (pingComponent.hasAllPermissions(context)) {
            adapter?.cancelDiscovery()
        }

        try {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // swallowed so that repeated teardowns do not crash, such as cancelDiscovery followed
            // by onDestroy.
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {

        }

        isDiscovering = false

        // disconnect all devices but the one passed as param
        discoveredDevices.filter { it.address != keepConnectionTo }.forEach {
            pingComponent.disconnect(it.address)
        }

        _pingButtons.clear()
        updatePublicList()
    }

    fun retry() {
        startDiscovery()
    }

    fun getAvailablePingButtons(): LiveData<List<PingButton>> = pingButtons

    /**
     * Meant to follow onMultiplePingsDiscovered; the chosen device stays connected and every other
     * device is dropped.
     */
    fun selectPingButton(hardwareAddress: String) {
        stopDiscovery(hardwareAddress)
        callback.onDiscoveryCompleted(PingDiscoveryResult.Success(hardwareAddress))
    }

    /**
     * Terminate the discovery session. This stops the discovery and
     * disconnects all discovered devices.
     */
    fun cancelDiscovery() {
        isCanceled = true
        // The listener hears Cancellation before the teardown runs.
        callback.onDiscoveryCompleted(PingDiscoveryResult.Cancellation)
        stopDiscovery()
    }

    private fun updatePublicList() {
        // postValue accepts calls from the IO thread that the timer and connection callbacks may
        // run on.
        pingButtons.postValue(_pingButtons)
    }

    private fun updatePingButtonState(hardwareAddress: String, state: PingButtonState) {
        val pingButton = _pingButtons.firstOrNull { it.hardwareAddress == hardwareAddress }
        val newPingButton = PingButton(hardwareAddress, state)

        if (pingButton != null) {
            // Replaces the entry at the same index so the published order stays stable; an unknown
            // address is appended instead.
            val pingButtonIndex = _pingButtons.indexOf(pingButton)
            _pingButtons.remove(pingButton)
            _pingButtons.add(pingButtonIndex, newPingButton)
        } else {
            _pingButtons.add(newPingButton)
        }

        updatePublicList()
    }

    /**
     * This method waits for up to [DISCOVERY_DEFAULT_DURATION_MILLIS] ms to collect nearby bluetooth
     * devices.
     * The timeout period is reset with each new device that is discovered, up to
     * [DISCOVERY_MAX_DURATION_MILLIS].
     */
    private suspend fun awaitDevices() {
        if (adapter == null) {
            return
        }

        withContext(Dispatchers.IO) {
            // The job is stored so that stopDiscovery can cancel the loop; withContext suspends
            // until this child job finishes.
            discoveryTimerJob = launch {
                // should always be > 0
                var discoveryEndAt = System.currentTimeMillis() + DISCOVERY_DEFAULT_DURATION_MILLIS
                // max ending time
                val maxEndAt = System.currentTimeMillis() + DISCOVERY_MAX_DURATION_MILLIS

                Timber.d("Starting discovery...")
                discoveryStartedAt = System.currentTimeMillis()

                // Traced example with the timer starting at 0: the window ends at 15,000. A device
                // found at 14,000 extends it to 17,000. A device found at 23,500 would give
                // 26,500, but the 25,000 cap stops the loop first. With the 1 s poll, the loop can
                // run up to about a second past either limit.
                while (
                    discoveryEndAt > System.currentTimeMillis() && maxEndAt > System.currentTimeMillis()
                ) {
                    delay(1_000L)

                    lastDeviceDiscoveredAt?.let {
                        discoveryEndAt = max(
                            discoveryEndAt, it + MILLIS_TO_ADD_AFTER_DISCOVERY
                        )
                    }
                }

                Timber.d("Finished discovering devices after ${System.currentTimeMillis() - (discoveryStartedAt ?: 0L)} millis")

                if (pingComponent.hasAllPermissions(context)) {
                    // Stops the adapter scan but leaves the receiver registered; stopDiscovery
                    // unregisters it later.
                    adapter.cancelDiscovery()
                }
                // Runs on the IO dispatcher, so the listener callbacks below are invoked from a
                // background thread.
                handleDiscoveredDevices()
            }
        }
    }

    private fun handleDiscoveredDevices() {
        if (discoveredDevices.isEmpty()) {
            Timber.d("Ending discovery. There are no devices.")
            callback.onDiscoveryCompleted(PingDiscoveryResult.Failure)
            stopDiscovery()
        } else if (discoveredDevices.size == 1) {
            // only 1 button was found, connect to it
            val pingButtonAddress = discoveredDevices.first().address
            Timber.d("Ending discovery. One device was found.")
            callback.onDiscoveryCompleted(PingDiscoveryResult.Success(pingButtonAddress))
            stopDiscovery(pingButtonAddress)
        } else {
            Timber.d("Multiple devices found. Selection is required.")
            // more than 1 button was found, user needs to select which one to use
            callback.onMultiplePingsDiscovered()
            // do not call stopDiscovery here, it will be called once the user selects a device
        }
    }

    private fun addDiscoveredDevice(device: BluetoothDevice) {
        // disregard devices that have already been discovered.
        if (discoveredDevices.any { it.address == device.address }) {
            Timber.d("Skipping already discovered device ${device.address}")
            return
        }

        discoveredDevices.add(device)
        _pingButtons.add(PingButton(device.address, PingButtonState.CONNECTING))
        updatePublicList()

        callback.onButtonsDetected(discoveredDevices.size)
        // The timer loop reads this value to push back the end of the discovery window.
        lastDeviceDiscoveredAt = System.currentTimeMillis()

        pingComponent.connect(
            device.address,
            listener = object: DefaultPingClickListener() {
                // Presses and releases on any connected button are forwarded, including while the
                // user is choosing between devices.
                override fun onButtonDown(hardwareAddress: String) {
                    super.onButtonDown(hardwareAddress)
                    callback.onPress(hardwareAddress)
                }

                override fun onButtonRelease(hardwareAddress: String, holdDuration: Long?) {
                    super.onButtonRelease(hardwareAddress, holdDuration)
                    callback.onRelease(hardwareAddress)
                }
            },
            connectionCallback = object: PingConnectionCallback {
                override fun onConnecting(hardwareAddress: String) {
                    // Uses the captured device.address rather than the callback argument to find
                    // the list entry.
                    updatePingButtonState(device.address, PingButtonState.CONNECTING)
                }

                override fun onConnected(hardwareAddress: String) {
                    updatePingButtonState(device.address, PingButtonState.CONNECTED)
                }

                override fun onDisconnected(hardwareAddress: String) {
                    // A disconnection is shown as FAILED and is never removed from the list.
                    updatePingButtonState(device.address, PingButtonState.FAILED)
                }

                override fun onBatteryLevelReported(batteryLevel: Int) {
                    // no-op
                }
            }
        )
    }
}
