/*
 * Runs a dialog for linking a Bluetooth ping button. It shows one section at a time for each
 * PingViewModel state, and most setup clicks log an analytics event and then call the view model.
 * Bluetooth state is re-read on resume, after a permission result, and on every system
 * adapter-state broadcast. The binding, permission launcher and Bluetooth receiver are created in
 * onViewCreated and released in onDestroyView, so those two calls must stay paired. Dismissing the
 * dialog also finishes the host activity, and the FROM_CAMPAIGN argument chooses which buttons the
 * linked screen offers.
 */
package org.tallemex.ui.ping

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import org.tallemex.R
import org.tallemex.adapter.PingButtonAdapter
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.databinding.FragmentPingBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PingFragment : DialogFragment() {
    private var _binding: FragmentPingBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because onDestroyView sets
     * _binding back to null.
     */
    private val binding get() = _binding!!

    internal val analytics: AnalyticsComponent by inject()
    private val features: FeatureFlagComponent by inject()
    internal val model: PingViewModel by viewModel()

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var pingAdapter: PingButtonAdapter

    override fun getTheme(): Int = R.style.MaterialAlertDialogRounded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback ignores the grant map. It asks the view model to re-derive the state, which
        // then drives the visible section.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { handlePermissionResult() }
        // Picking a list entry passes only the button's hardware address to the model.
        pingAdapter = PingButtonAdapter { button ->
            AnalyticsEvents.PingSetup.selectButtonFromList().track(analytics)
            model.setSelectedButton(button.hardwareAddress)
        }
        binding.buttonList.adapter = pingAdapter


        model.pingViewState.observe(viewLifecycleOwner) { state ->
            Timber.d("Ping state is now $state")

            binding.llBluetoothUnavailable.isVisible = state is PingViewModel.PingViewState.BluetoothUnavailable
            binding.llPermissions.isVisible = state is PingViewModel.PingViewState.PermissionMissing
            binding.llBluetooth.isVisible = state is PingViewModel.PingViewState.BluetoothTurnedOff
            binding.llLinked.isVisible = state is PingViewModel.PingViewState.ButtonLinked
            binding.llUnlinked.isVisible = state is PingViewModel.PingViewState.NotConfigured
            // The discovery container stays visible across all three discovery states, while the
            // list, progress bar and not-found text inside it each match exactly one of them.
            binding.llDiscovery.isVisible = state in
                    listOf(PingViewModel.PingViewState.Discovering, PingViewModel.PingViewState.SelectingFromList, PingViewModel.PingViewState.NotFound)
            binding.buttonList.isVisible = state is PingViewModel.PingViewState.SelectingFromList
            binding.tvMultiselect.isVisible = state is PingViewModel.PingViewState.SelectingFromList
            binding.discoveryProgress.isVisible = state is PingViewModel.PingViewState.Discovering
            binding.tvNoButtonFound.isVisible = state is PingViewModel.PingViewState.NotFound
            // These three flags depend only on the fragment arguments, not on state. For example,
            // fromCampaign=true shows backToCampaign and hides both unlink and linkedOk.
            binding.unlink.isVisible = showUnlinkButton()
            binding.backToCampaign.isVisible = showBackToCampaignButton()
            // Because showBackToCampaignButton is the negation of showUnlinkButton, this reduces
            // to showUnlinkButton, so linkedOk appears together with unlink.
            binding.linkedOk.isVisible = !showBackToCampaignButton() && showUnlinkButton()
        }
        // A null image id is skipped, so the previous image stays on screen.
        model.pingDiscoveryImage.observe(viewLifecycleOwner) { it?.let(binding.ivDiscovery::setImageResource) }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The block runs each time the view lifecycle reaches STARTED and is cancelled when it
            // falls below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED, PingFragmentOnViewCreatedClosure5x1(this@PingFragment))
        }
        model.configuredButtonAddress.observe(viewLifecycleOwner) { address ->
            if (address != null) {
                // Runs only for a non-null address, so a null address leaves the previous debug
                // text and visibility unchanged.
                binding.linkedDebugMessage.isVisible = features.isPingDebugEnabled()
                binding.linkedDebugMessage.text = getString(R.string.ping_linked_debug, address)
            }
        }
        model.discoveryMessage.observe(viewLifecycleOwner) {
            if (it != null) binding.discoveryMessage.setText(it.resId) else binding.discoveryMessage.text = null
        }
        model.discoveryProgress.observe(viewLifecycleOwner) {
            // A null value means the amount is unknown and gives a spinning bar. A value of 40
            // gives a determinate bar at 40 out of 100.
            binding.discoveryProgress.isIndeterminate = it == null
            if (it != null) {
                binding.discoveryProgress.max = 100
                binding.discoveryProgress.progress = it
            }
        }
        model.buttons.observe(viewLifecycleOwner) { pingAdapter.submitList(it) }
        model.showCancel.observe(viewLifecycleOwner) { binding.cancelDiscovery.isVisible = it }
        model.showRetry.observe(viewLifecycleOwner) { binding.retry.isVisible = it }

        binding.grant.setOnClickListener { AnalyticsEvents.PingSetup.grantPermissions().track(analytics); requestPermissions() }
        binding.settings.setOnClickListener { AnalyticsEvents.PingSetup.goToSettings().track(analytics); goToAppSettings() }
        binding.turnOnBluetooth.setOnClickListener { AnalyticsEvents.PingSetup.turnOnBluetooth().track(analytics); turnOnBluetooth() }
        binding.link.setOnClickListener { AnalyticsEvents.PingSetup.startLinking().track(analytics); model.linkButton(requireContext(), viewLifecycleOwner) }
        binding.unlink.setOnClickListener { AnalyticsEvents.PingSetup.unlink().track(analytics); model.unlinkButton() }
        binding.cancelDiscovery.setOnClickListener { AnalyticsEvents.PingSetup.cancel().track(analytics); model.cancelDiscovery() }
        binding.retry.setOnClickListener { AnalyticsEvents.PingSetup.retry().track(analytics); model.retryDiscovery() }
        binding.btnClose.setOnClickListener { AnalyticsEvents.PingSetup.closeScreen().track(analytics); dismiss() }
        binding.backToCampaign.setOnClickListener { AnalyticsEvents.PingSetup.goToCampaign().track(analytics); dismiss() }
        binding.linkedOk.setOnClickListener { AnalyticsEvents.PingSetup.closeScreen().track(analytics); dismiss() }

        // Registered on the activity but undone in onDestroyView, so the receiver lives only as
        // long as this view.
        activity?.registerReceiver(bluetoothObserver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        
        // Closing the dialog in any way ends the hosting activity. The 0 means no enter animation,
        // and the system fade_out is used for the exit.
        activity?.finish()
        activity?.overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()
        // Picks up changes the user made in app settings or the enable-Bluetooth prompt, since
        // both are started without a result callback.
        model.updateBluetoothState(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Needed because onViewCreated registers a new launcher each time the view is recreated.
        permissionLauncher.unregister()
        activity?.unregisterReceiver(bluetoothObserver)
    }

    private fun requestPermissions() {
        permissionLauncher.launch(model.getAllPermissions().toTypedArray())
    }

    private fun handlePermissionResult() {
        model.updateBluetoothState(requireContext())
    }

    private fun goToAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package-scheme URI points the settings screen at this app's own details page, where
        // permissions can be granted by hand.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun turnOnBluetooth() {
        // Started without a result callback. The outcome reaches the model through the
        // state-change broadcast or the next onResume.
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    private val bluetoothObserver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without a context is ignored, because the model needs a context to read
            // the adapter state.
            if (context != null) {
                model.updateBluetoothState(context)
            }
        }
    }

    /**
     * Missing arguments give null and a missing key gives false. In both cases this returns true,
     * so unlink is shown unless fromCampaign was explicitly true.
     */
    private fun showUnlinkButton(): Boolean = arguments?.getBoolean(FROM_CAMPAIGN) != true
    private fun showBackToCampaignButton(): Boolean = !showUnlinkButton()

    // Analytics screen name for the given setup state
    internal fun getScreenForState(state: PingViewModel.PingViewState): String {
        // This when is an expression with no else branch, so the compiler demands a mapping for
        // every state subtype before a new one will build.
        return when (state) {
            is PingViewModel.PingViewState.BluetoothUnavailable -> "Ping/Setup/PermanentFailure"
            is PingViewModel.PingViewState.PermissionMissing -> "Ping/Setup/Permissions"
            is PingViewModel.PingViewState.BluetoothTurnedOff -> "Ping/Setup/Bluetooth"
            is PingViewModel.PingViewState.ButtonLinked -> "Ping/Setup/Success"
            is PingViewModel.PingViewState.NotConfigured -> "Ping/Setup/Start"
            is PingViewModel.PingViewState.Discovering -> "Ping/Setup/Searching"
            is PingViewModel.PingViewState.SelectingFromList -> "Ping/Setup/List"
            is PingViewModel.PingViewState.NotFound -> "Ping/Setup/Failure"
        }
    }

    companion object {
        private const val FROM_CAMPAIGN = "campaign"

        /**
         * The flag is kept in the fragment arguments so it is still present when the system
         * recreates the fragment.
         */
        fun newInstance(fromCampaign: Boolean): PingFragment {
            val fragment = PingFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(FROM_CAMPAIGN, fromCampaign)
            }
            return fragment
        }
    }
}
