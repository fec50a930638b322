/*
 * Drives the screen that links a Bluetooth ping button: it merges hardware, permission, settings
 * and discovery LiveData into one PingViewState, which the other UI flags are derived from.
 * Discovery runs through a PingDiscoverySession built in linkButton, whose listener callbacks post
 * into the private LiveData fields. pingViewState emits nothing until updateBluetoothState has
 * supplied the permission and Bluetooth-enabled values. A successful discovery writes the address
 * to settings, and the settings-backed address then moves the state to ButtonLinked.
 */
package org.tallemex.ui.ping

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.ping.PingComponent
import org.tallemex.ping.discovery.PingButton
import org.tallemex.ping.discovery.PingDiscoveryListener
import org.tallemex.ping.discovery.PingDiscoveryResult
import org.tallemex.ping.discovery.PingDiscoverySession
import org.tallemex.repository.settings.SettingsChangedLiveData
import org.tallemex.repository.settings.SettingsRepository

class PingViewModel(
    private val settings: SettingsRepository,
    private val pingComponent: PingComponent,
    private val analytics: AnalyticsComponent,
) : ViewModel() {

    /**
     * Starts with no value, so PingViewStateMediator stays silent until updateBluetoothState sets
     * this and _isBluetoothTurnedOn.
     */
    private val _hasAllPermissions = MutableLiveData<Boolean>()
    private val _isBluetoothTurnedOn = MutableLiveData<Boolean>()

    private val _numberOfDiscoveredButtons = MutableLiveData<Int>()
    private val _isDiscovering = MutableLiveData(false)
    val isDiscovering: LiveData<Boolean> = _isDiscovering

    /**
     * True while the user must choose between several found buttons; it is the SelectingFromList
     * input of the view state mediator, and reset clears it.
     */
    private val discoveredMultipleButtons = MutableLiveData(false)
    private val _discoveryResult = MutableLiveData<PingDiscoveryResult?>()

    // A string resource id with optional format arguments
    data class StringInformation(
        val resId : Int,
        val args : List<Any>? = null
    )

    private val _discoveryMessage = MutableLiveData<StringInformation?>()
    val discoveryMessage: LiveData<StringInformation?> = _discoveryMessage

    private val _discoveryProgress = MutableLiveData<Int?>()
    val discoveryProgress: LiveData<Int?> = _discoveryProgress

    /**
     * The mutable set holds the addresses currently pressed; the same set object is posted to
     * currentlyPressedButtons after each press or release.
     */
    private val _currentlyPressedButtons = mutableSetOf<String>()
    private val currentlyPressedButtons = MutableLiveData<Set<String>>()
    private val connectedButtons = MutableLiveData<List<PingButton>>()

    data class PingButtonWrapper(val button: PingButton, val isClicked: Boolean)

    /**
     * Pairs each connected button with whether its hardware address is currently pressed,
     * recomputing when either source changes.
     */
    inner class PingButtonWrapperMediator(
        private val buttons: LiveData<List<PingButton>>,
        private val clickedButtons: LiveData<Set<String>>
    ) : MediatorLiveData<List<PingButtonWrapper>>() {
        init {
            addSource(buttons) { update() }
            addSource(clickedButtons) { update() }
        }

        fun update() {
            // Emits nothing until the button list has a value; a missing pressed set counts as
            // empty, so with buttons A and B and pressed {A} the result is [(A, true), (B,
            // false)].
            val buttonList = buttons.value ?: return
            postValue(buttonList
                .map {
                    val clickedAddresses = clickedButtons.value.orEmpty()
                    PingButtonWrapper(it, clickedAddresses.contains(it.hardwareAddress))
                })
        }
    }

    val buttons: LiveData<List<PingButtonWrapper>> = PingButtonWrapperMediator(connectedButtons, currentlyPressedButtons)

    /**
     * The address is read again from settings whenever SettingsChangedLiveData emits;
     * distinctUntilChanged keeps unrelated setting changes from re-running the view state.
     */
    val configuredButtonAddress: LiveData<String?> = SettingsChangedLiveData(settings)
        .map {
            settings.pingButtonAddress
        }.distinctUntilChanged()

    /**
     * Evaluated once, when the view model is created.
     */
    private val _isBluetoothAvailable = MutableLiveData<Boolean>(pingComponent.isBluetoothAvailable())

    sealed class PingViewState {
        data class ButtonLinked(val hardwareAddress: String) : PingViewState()
        object SelectingFromList : PingViewState()
        object Discovering : PingViewState()
        object BluetoothTurnedOff : PingViewState()
        object BluetoothUnavailable : PingViewState()
        object PermissionMissing : PingViewState()
        object NotConfigured : PingViewState()
        object NotFound : PingViewState()
    }

    inner class PingViewStateMediator(
        private val isBluetoothAvailable: LiveData<Boolean>,
        private val hasAllPermissions: LiveData<Boolean>,
        private val isBluetoothTurnedOn: LiveData<Boolean>,
        private val hardwareAddress: LiveData<String?>,
        private val isDiscovering: LiveData<Boolean>,
        private val lastDiscoveryResult: LiveData<PingDiscoveryResult?>,
        private val isSelectingFromList: LiveData<Boolean>,
    ) : MediatorLiveData<PingViewState>() {

        /**
         * Bluetooth availability is not a source here; its value is only read during update.
         */
        init {
            addSource(hasAllPermissions) { update() }
            addSource(isBluetoothTurnedOn) { update() }
            addSource(hardwareAddress) { update() }
            addSource(isDiscovering) { update() }
            addSource(lastDiscoveryResult) { update() }
            addSource(isSelectingFromList) { update() }
        }

        fun update() {
            // All three hardware and permission values must be present before any state is chosen.
            val bluetoothAvailable = isBluetoothAvailable.value ?: return
            val hasPermissions = hasAllPermissions.value ?: return
            val bluetoothTurnedOn = isBluetoothTurnedOn.value ?: return
            val address = hardwareAddress.value

            // The first matching case wins, so a linked address beats discovery states: with
            // Bluetooth on, permissions granted, no address, no list and not discovering, a last
            // result of Failure gives NotFound, and anything else gives NotConfigured.
            value = when {
                !bluetoothAvailable -> PingViewState.BluetoothUnavailable
                !hasPermissions -> PingViewState.PermissionMissing
                !bluetoothTurnedOn -> PingViewState.BluetoothTurnedOff
                address != null -> PingViewState.ButtonLinked(address)
                isSelectingFromList.value == true -> PingViewState.SelectingFromList
                isDiscovering.value == true -> PingViewState.Discovering
                lastDiscoveryResult.value == PingDiscoveryResult.Failure -> PingViewState.NotFound
                else -> PingViewState.NotConfigured
            }
        }
    }

    val pingViewState: LiveData<PingViewState> = PingViewStateMediator(_isBluetoothAvailable, _hasAllPermissions, _isBluetoothTurnedOn, configuredButtonAddress, _isDiscovering, _discoveryResult, discoveredMultipleButtons)
    /**
     * True only in the NotFound state.
     */
    val showRetry = pingViewState.map {
        when (it) {
            is PingViewState.NotFound -> true
            else -> false
        }
    }

    /**
     * In NotFound this is always false; otherwise it follows _isDiscovering.
     */
    val showCancel = showRetry.switchMap {
        if (it) {
            // Show retry and not cancel when in "not found" state
            MutableLiveData(false)
        } else {
            _isDiscovering
        }
    }

    /**
     * Only the Discovering state has an image; every other state maps to null.
     */
    val pingDiscoveryImage = pingViewState.map {
        when (it) {
            PingViewState.Discovering -> R.drawable.ic_ping_discovering
            else -> null
        }
    }.distinctUntilChanged()

    fun getAllPermissions(): List<String> = pingComponent.allPermissions

    private var discoverySession: PingDiscoverySession? = null

    /**
     * Uses setValue, so it must be called on the main thread; pingViewState first emits after this
     * call.
     */
    fun updateBluetoothState(context: Context) {
        _hasAllPermissions.value = pingComponent.hasAllPermissions(context)
        _isBluetoothTurnedOn.value = pingComponent.isBluetoothEnabled()
    }

    /**
     * Clearing the stored address makes configuredButtonAddress null, so the state falls back from
     * ButtonLinked.
     */
    fun unlinkButton() {
        reset()
        settings.pingButtonAddress = null
    }

    /**
     * Before linkButton has created a session, only the selection flag is cleared.
     */
    fun cancelDiscovery() {
        reset()
        discoverySession?.cancelDiscovery()
    }

    /**
     * The current session is cancelled before it is asked to retry.
     */
    fun retryDiscovery() {
        cancelDiscovery()
        discoverySession?.retry()
    }

    /**
     * Each call builds a new session and replaces the previous reference; the listener and the
     * button observer are attached before startDiscovery is called.
     */
    fun linkButton(context: Context, lifecycleOwner: LifecycleOwner) {
        discoverySession =
            PingDiscoverySession(
                pingComponent,
                context,
                lifecycleOwner,
                object : PingDiscoveryListener {

                    // Holds the latest count from onButtonsDetected so the completion and
                    // multiple-button analytics events can report it.
                    private var lastReportedCount: Int = 0

                    override fun onButtonsDetected(count: Int) {
                        lastReportedCount = count
                        _numberOfDiscoveredButtons.postValue(count)
                    }

                    override fun onDiscoveryCompleted(result: PingDiscoveryResult) {
                        // postValue may be called from any thread; the values reach observers on
                        // the main thread.
                        _isDiscovering.postValue(false)
                        _discoveryResult.postValue(result)

                        when (result) {
                            is PingDiscoveryResult.Success -> {
                                // Storing the address drives configuredButtonAddress and thus the
                                // ButtonLinked state; the single-button event is tracked only when
                                // exactly one button was reported.
                                settings.pingButtonAddress = result.hardwareAddress
                                if (lastReportedCount == 1) {
                                    analytics.trackEvent(AnalyticsEvents.PingSetup.foundSinglePingButton())
                                }
                            }
                            is PingDiscoveryResult.Failure -> {
                                // With no stored address, the Failure result sets the view state
                                // to NotFound, which also shows retry.
                                _discoveryMessage.postValue(StringInformation(R.string.ping_discovery_failed))
                                analytics.trackEvent(AnalyticsEvents.PingSetup.foundNoPingButton())
                            }
                            else -> {}
                        }
                    }

                    override fun onDiscoveryStarted() {
                        // A new search clears any earlier list selection and progress, and shows
                        // the searching message.
                        discoveredMultipleButtons.postValue(false)
                        _isDiscovering.postValue(true)
                        _discoveryProgress.postValue(null)
                        _discoveryMessage.postValue(StringInformation(R.string.ping_discovery_searching))
                    }

                    // Turns on SelectingFromList unless an address is already stored.
                    override fun onMultiplePingsDiscovered() {
                        _discoveryMessage.postValue(StringInformation(R.string.ping_discovery_pick_title))
                        discoveredMultipleButtons.postValue(true)
                        analytics.trackEvent(AnalyticsEvents.PingSetup.foundPingButtons(lastReportedCount))
                    }

                    override fun onPress(hardwareAddress: String) {
                        _currentlyPressedButtons.add(hardwareAddress)
                        currentlyPressedButtons.postValue(_currentlyPressedButtons)
                    }

                    override fun onRelease(hardwareAddress: String) {
                        _currentlyPressedButtons.remove(hardwareAddress)
                        currentlyPressedButtons.postValue(_currentlyPressedButtons)
                    }
                }
            ).also { session ->
                session.getAvailablePingButtons().observe(lifecycleOwner) {
                    // Feeds the button list that PingButtonWrapperMediator pairs with pressed
                    // states.
                    connectedButtons.postValue(it)
                }
                session.startDiscovery()
            }
    }

    fun setSelectedButton(button: String) {
        discoverySession?.selectPingButton(button)
        // Clearing the selection flag hides the list once a button has been chosen.
        reset()
    }

    /**
     * Only the multiple-buttons flag is reset; the discovery result, message and progress keep
     * their values.
     */
    private fun reset() {
        discoveredMultipleButtons.postValue(false)
    }
}
