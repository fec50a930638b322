/*
 * Manages one Ping button connection that several listeners share, and counts the listeners that
 * asked to connect. Permission and Bluetooth checks feed meetsPreconditions, which joins the
 * stored button address in connectionMediator; its observer connects or cancels whenever the
 * resulting address changes. Connection callbacks update connectionState, and a disconnect starts
 * retries on the main-thread handler with a back-off delay that resets after a success or a
 * cancel. displayState merges the same inputs into one UI state. Button events from the component
 * go out to every registered listener.
 */
package org.tallemex.components.ping

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import java.util.concurrent.TimeUnit
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.ping.PingClickListener
import org.tallemex.ping.PingComponent
import org.tallemex.ping.PingConnectionCallback
import org.tallemex.repository.settings.SettingsChangedLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.util.ExponentialBackOff
import org.tallemex.util.lifecycle.BooleanMediator
import timber.log.Timber

internal class DefaultPingWrapper(
    private val context: Context,
    private val pingComponent: PingComponent,
    private val settings: SettingsRepository,
    private val features: FeatureFlagComponent
) : PingWrapper, PingClickListener {

    private var isConnectedTo: String? = null
    private var isConnected: Boolean = false
    /**
     * Maps each listener to true if it asked to connect, or false if it only listens for clicks;
     * connectingClients publishes how many values are true.
     */
    private val clients = mutableMapOf<PingClickListener, Boolean>()

    private val hasPermissions = MutableLiveData<Boolean>()
    private val isBluetoothTurnedOn = MutableLiveData<Boolean>()
    /**
     * Re-reads pingButtonAddress on every settings change; distinctUntilChanged drops repeats, so
     * a change to an unrelated setting does not trigger a reconnect.
     */
    private val hardwareAddress = SettingsChangedLiveData(settings).map { settings.pingButtonAddress }.distinctUntilChanged()

    private var isReconnectScheduled = false
    private val connectingClients = MutableLiveData(0)
    private val connectionState = MutableLiveData<PingConnectionState?>(null)

    private val meetsPreconditions = BooleanMediator(
        BooleanMediator.BooleanMediatorMode.AND,
        hasPermissions,
        isBluetoothTurnedOn
    )
    /**
     * Differs from isConnected: this holds what the component last reported, while isConnected
     * marks a connect request as outstanding. reconnectRunnable retries only while this is true.
     */
    private var isDisconnected = true
    /**
     * Its arguments set retry delays between 5 seconds and 10 minutes; unscheduleReconnect calls
     * reset() on it.
     */
    private val retryBackoff = ExponentialBackOff(
        minDelayMs = 5000L,
        maxDelayMs = TimeUnit.MINUTES.toMillis(10)
    )
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The flag is cleared before scheduleReconnect so the runnable posts itself again with the
     * next delay; the loop ends only when unscheduleReconnect removes it, for example after
     * onConnected.
     */
    private val reconnectRunnable: Runnable = Runnable {
        reconnectIfDisconnected()
        isReconnectScheduled = false
        scheduleReconnect()
    }

    private val bluetoothStateObserver = object : BroadcastReceiver() {
        // Asks the component again on each adapter state broadcast instead of reading the intent
        // extras.
        override fun onReceive(context: Context, intent: Intent) {
            isBluetoothTurnedOn.postValue(pingComponent.isBluetoothEnabled())
        }
    }

    /**
     * Emits the address to connect to, or null when preconditions fail or no address is set; the
     * trailing distinctUntilChanged means connectionObserver runs only on a real change.
     */
    private val connectionMediator = object : MediatorLiveData<String>() {
        // Set once `hardwareAddress` has emitted, so nothing is published before
        // a real address value is known.
        private var didEmitHardware: Boolean = false
        init {
            addSource(meetsPreconditions) { update() }
            addSource(hardwareAddress) {
                didEmitHardware = true
                update()
            }
        }

        /**
         * This function makes sure that once the mediator decides to publish a connection, it
         * picks the freshest hardware Address so long as preconditions are satisfied.
         */
        private fun update() {
            // Nothing is emitted while meetsPreconditions has no value yet.
            val preconditions = meetsPreconditions.value ?: return
            if (!didEmitHardware) {
                return
            }
            val newAddress: String? = hardwareAddress.value
            // Example: with address "A", turning Bluetooth off posts null, which cancels the
            // connection; turning it back on posts "A" and reconnects.
            postValue(if(newAddress != null && preconditions) newAddress else null)
        }
    }.distinctUntilChanged()

    private val connectionObserver = Observer<String?> { newAddress ->
        if (newAddress == null) {
            cancelConnection()
        } else {
            establishConnection(newAddress)
        }
    }

    /**
     * The order of the when branches sets priority: a missing address or no connecting clients
     * shows Off even when Bluetooth is off, and only after that does a failed precondition show
     * Error. A null connectionState returns early and keeps the previous value.
     */
    private val displayState = object : MediatorLiveData<PingDisplayState>() {
        init {
            addSource(meetsPreconditions) { update() }
            addSource(hardwareAddress) { update() }
            addSource(connectionState) { update() }
            addSource(connectingClients) { update() }
        }

        fun update() {
            val meetsPreconditions = meetsPreconditions.value ?: return
            val address = hardwareAddress.value
            val state = connectionState.value
            val numClients = connectingClients.value ?: 0

            val viewState: PingDisplayState = when {
                address == null || numClients < 1 -> PingDisplayState.Off
                !meetsPreconditions -> PingDisplayState.Error
                state == PingConnectionState.CONNECTED -> PingDisplayState.Connected
                state == PingConnectionState.CONNECTING -> PingDisplayState.Connecting
                state == PingConnectionState.DISCONNECTED -> PingDisplayState.Disconnected
                else -> return
            }
            postValue(viewState)
        }

    }

    override fun getDisplayState(): LiveData<PingDisplayState> = displayState

    /**
     * Returns false without recording the listener when the feature flag is off; otherwise marks
     * the listener as connecting and publishes the new count.
     */
    override fun connect(pingClickListener: PingClickListener): Boolean {
        initializeListeners()
        // Skip if the Ping integration is disabled
        if (!features.isPingIntegrationEnabled()) {
            Timber.d("Ping Integration is turned off completely.")
            return false
        }

        // Only register when no client is connecting yet
        if (clients.isEmpty() || clients.values.none { it }) {
            initializeListeners()
        }

        clients[pingClickListener] = true

        val numClients = if (clients.isEmpty()) 0 else clients.entries.count { it.value }
        connectingClients.postValue(numClients)
        return true
    }

    /**
     * Clearing isConnected forces a fresh connect attempt to the mediator's current address,
     * because establishConnection then skips its early return; at least one connecting client and
     * a non-null address are needed.
     */
    override fun reconnect(): Boolean {
        val address = connectionMediator.value
        return if (clients.isNotEmpty() && !clients.values.none { it } && address != null) {
            isConnected = false
            establishConnection(address = address)
            true
        } else {false}
    }

    private fun reconnectIfDisconnected() {
        if (isDisconnected) {
            reconnect()
        }
    }

    override fun disconnect(pingClickListener: PingClickListener) {
        // The teardown decision uses a copy without this listener, taken before removal, so
        // leaving as the last connecting client cancels the connection and unregisters the
        // observers.
        val restClients = clients.filterNot { it.key == pingClickListener }.toMap()

        // Tear down once no other client is connecting
        if (restClients.isEmpty() || restClients.values.none { it }) {
            cancelConnection()
            unmountListeners()
        }

        clients.remove(pingClickListener)

        val numClients = if (clients.isEmpty()) 0 else clients.entries.count { it.value }
        connectingClients.postValue(numClients)
    }

    override fun checkPermissions() {
        val permissions = pingComponent.hasAllPermissions(context)
        hasPermissions.postValue(permissions)
    }

    private fun checkBluetoothState() {
        isBluetoothTurnedOn.postValue(pingComponent.isBluetoothEnabled())
    }

    /**
     * Establishes a connection with given address, noop if already connected.
     */
    @SuppressLint("MissingPermission")
    private fun establishConnection(address: String) {
        // A repeat call for the same address while a request is outstanding returns here, so
        // mediator updates and reconnects do not open duplicate connections.
        if (isConnected && isConnectedTo == address) {
            return
        }
        isConnected = true
        isConnectedTo = address

        // Passing this as the listener routes the component's button events through onButtonDown
        // and the methods below it.
        pingComponent.connect(address, this, object : PingConnectionCallback {
            override fun onConnected(deviceId: String) {
                isDisconnected = false
                isConnected = true
                connectionState.postValue(PingConnectionState.CONNECTED)
                unscheduleReconnect()
            }

            override fun onConnecting(deviceId: String) {
                connectionState.postValue(PingConnectionState.CONNECTING)
            }

            override fun onDisconnected(deviceId: String) {
                connectionState.postValue(PingConnectionState.DISCONNECTED)
                isDisconnected = true
                // Starts the retry loop only when none is pending, so repeated disconnect reports
                // do not stack runnables.
                if (!isReconnectScheduled) {
                    scheduleReconnect()
                }
            }

            override fun onBatteryLevelReported(newState: Int) {
                // no-op
            }
        })
    }

    /**
     * Cancels any existing connection and stops scheduled reconnects.
     */
    private fun cancelConnection() {
        // Acts only while a request is outstanding, so a second call, or a call before any
        // connect, does nothing.
        if (isConnected) {
            isConnected = false
            pingComponent.disconnectAll()
            unscheduleReconnect()
        }
    }

    override fun addPingClickedListener(pingClickListener: PingClickListener) {
        // Keeps an existing connect flag; a new listener is added as click-only (false), so it
        // gets events but does not raise connectingClients.
        val old = clients[pingClickListener] ?: false
        clients[pingClickListener] = old
        val numClients = if (clients.isEmpty()) 0 else clients.entries.count { it.value }
        connectingClients.postValue(numClients)
    }

    override fun removePingClickedListener(pingClickListener: PingClickListener) {
        clients.remove(pingClickListener)
        if (clients.isEmpty() || clients.values.none { it }) {
            disconnect(pingClickListener)
        }
        val numClients = if (clients.isEmpty()) 0 else clients.entries.count { it.value }
        connectingClients.postValue(numClients)
    }

    enum class PingConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED
    }

    /**
     * Posts the current Bluetooth and permission values first, so the mediators have their initial
     * inputs. It then registers the adapter broadcast receiver and observes connectionMediator
     * forever, which is what starts connections.
     */
    private fun initializeListeners() {
        checkBluetoothState()
        checkPermissions()
        ContextCompat.registerReceiver(
            context,
            bluetoothStateObserver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        connectionMediator.observeForever(connectionObserver)
    }

    // Ensure that unregister is fail-safe no-op
    private fun unmountListeners() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch lets teardown go on to remove the observer and the scheduled
            // retries.
            context.unregisterReceiver(bluetoothStateObserver)
        } catch (ignored: Exception) {}
        connectionMediator.removeObserver(connectionObserver)
        unscheduleReconnect()
    }

    private fun scheduleReconnect() {
        // The flag allows at most one queued runnable; each call that posts one takes the next
        // back-off delay.
        if (!isReconnectScheduled) {
            handler.postDelayed(reconnectRunnable, retryBackoff.nextBackoffMillis())
            isReconnectScheduled = true
        }
    }

    private fun unscheduleReconnect() {
        isReconnectScheduled = false
        // Resetting the back-off means the next disconnect retries after the minimum delay again.
        retryBackoff.reset()
        handler.removeCallbacks(reconnectRunnable)
    }

    override fun onButtonDown(hardwareAddress: String) {
        // Forwards to every listener in clients, whether or not it asked to connect.
        clients.forEach { it.key.onButtonDown(hardwareAddress) }
    }

    override fun onButtonRelease(hardwareAddress: String, holdDuration: Long?) {
        clients.forEach { it.key.onButtonRelease(hardwareAddress, holdDuration) }
    }

    override fun onClick(hardwareAddress: String) {
        clients.forEach { it.key.onClick(hardwareAddress) }
    }

    override fun onLongClick(hardwareAddress: String) {
        clients.forEach { it.key.onLongClick(hardwareAddress) }
    }

    companion object {
        private const val RECONNECT_TIMEOUT_MILLIS: Long = 60_000
    }
}
