/*
 * Builds the profile screen: a header showing the user's name, description, images and premium
 * state, and a RecyclerView whose sections are ProfileItem entries drawn by ProfileAdapter.
 * onViewCreated links LiveData from several view models and injected components to adapter
 * setters. It also sets click callbacks and builds the ordered section list in
 * profileAdapterItems. The event observers later insert event sections just before the last entry
 * and push the list to the adapter again. Scroll position is saved into ProfileViewModel in
 * onPause and applied once on the next view creation, while the network callback is registered
 * only between onResume and onPause.
 */
package org.tallemex.ui.main.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper

import coil.load
import coil.util.CoilUtils

import org.tallemex.R
import org.tallemex.adapter.TrackListAdapter
import org.tallemex.adapter.profile.ActiveEventProfileItem
import org.tallemex.adapter.profile.ArchivedEventsAdapter
import org.tallemex.adapter.profile.ArchivedEventsProfileItem
import org.tallemex.adapter.profile.FavoritesProfileItem
import org.tallemex.adapter.profile.HeatmapProfileItem
import org.tallemex.adapter.profile.ProfileAdapter
import org.tallemex.adapter.profile.ProfileItem
import org.tallemex.adapter.profile.StatisticsAdapter
import org.tallemex.adapter.profile.StatisticsProfileItem
import org.tallemex.adapter.profile.TrackListProfileItem
import org.tallemex.collectLatestWhileCreated
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.databinding.FragmentProfileBinding
import org.tallemex.ui.auth.AuthenticationActivity
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.customroute.CustomRouteListViewModel
import org.tallemex.ui.customroute.CustomRouteProfileItem
import org.tallemex.ui.event.EventsViewModel
import org.tallemex.ui.favorites.FavoritesFragment
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.ui.profile.ProfileViewModel
import org.tallemex.ui.track.TrackActivity
import org.tallemex.ui.track.alltracks.TrackListViewModel
import org.tallemex.ui.web.WebActivity
import org.tallemex.util.NetworkConnectionMonitor
import org.tallemex.util.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * The view binding exists only between onCreateView and onDestroyView, and all view work happens
 * inside that window or in observers tied to viewLifecycleOwner.
 */
class ProfileFragment : BaseFragment() {

    private val mainModel: MainViewModel by sharedViewModel()
    /**
     * Scoped to the R.id.bottom_bar_item_profile navigation graph rather than to this fragment, so
     * its data and the saved rvState survive when this fragment's view is destroyed and recreated
     * inside that graph.
     */
    private val profileModel: ProfileViewModel by koinNavGraphViewModel(R.id.bottom_bar_item_profile)
    private val eventsViewModel: EventsViewModel by viewModel()
    private val customRouteViewModel: CustomRouteListViewModel by viewModel(parameters = ProfileFragmentCustomRouteViewModelClosure2)
    internal val trackListViewModel: TrackListViewModel by viewModel(parameters = ProfileFragmentTrackListViewModelClosure2)
    internal val trackListAdapter: TrackListAdapter by inject()
    private val profileAdapter: ProfileAdapter by inject()
    private val statisticsAdapter: StatisticsAdapter by inject()
    private val archivedEventsAdapter: ArchivedEventsAdapter by inject()
    private val connectionMonitor: NetworkConnectionMonitor by inject()
    private val premiumComponent: PremiumComponent by inject()
    /**
     * Ordered section list handed to profileAdapter. After onViewCreated it holds statistics,
     * heatmap, track list, custom routes and favorites, and event sections are inserted before the
     * last entry.
     */
    private val profileAdapterItems = arrayListOf<ProfileItem>()
    private val featureFlagComponent: FeatureFlagComponent by inject()
    /**
     * Lives on the fragment instance and is not reset in onViewCreated, so the rearrange event is
     * sent at most once per instance, even across view recreations.
     */
    private var trackedStatisticsRearrangement = false
    private val formatter: FormattingComponent by inject()

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example after onDestroyView has cleared
     * _binding.
     */
    private val binding: FragmentProfileBinding get() = _binding!!

    override fun getScreenName(): String = "Profile/"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        archivedEventsAdapter.isProfile = true
        // Opening the profile clears the badge count that MainViewModel keeps for this tab.
        mainModel.setProfileBadgesNumber(0)
        // The fragment instance can outlive its view, and the old items hold callbacks bound to
        // the previous view, so the list is rebuilt from empty on each view creation.
        profileAdapterItems.clear()

        profileModel.heatmapStats.observe(viewLifecycleOwner) { heatmapStats ->
            Timber.d("Got heatmap stats: $heatmapStats")
            profileAdapter.setHeatmapStats(heatmapStats)
        }

        profileModel.user.observe(viewLifecycleOwner) { user ->
            Timber.d("Got user $user")

            // The edit button and the login text are mutually exclusive: signed-in users see the
            // button, and signed-out users see the text.
            binding.btnEdit.visibility = if (user != null) View.VISIBLE else View.GONE
            binding.tvLogin.visibility = if (user != null) View.GONE else View.VISIBLE

            // The private-email flag takes priority over the user name; a null user, or one with a
            // null name, falls back to the app name.
            binding.tvName.text = if ((user?.isPrivateEmail == true)) {
                getString(R.string.private_email)
            } else {
                user?.userName ?: context?.getString(R.string.app_name)
            }
            binding.tvSummary.visibility =
                if (user?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvSummary.text = user?.description
            // Only hides the badge when signed out; for a signed-in user, visibility is set by the
            // hasFullPremiumAccess observer further down.
            if (user == null) {
                binding.ivPremiumBadge.visibility = View.GONE
            }

            // Cancels any pending Coil request on both views before a new load starts, so a slower
            // request from an earlier user emission cannot overwrite the new image.
            with(binding.ivAvatar) { CoilUtils.dispose(this) }
            with(binding.ivHeaderImage) { CoilUtils.dispose(this) }

            val coverPhotoUrl = user?.coverPhotoUrl
            if (coverPhotoUrl != null) {
                binding.ivHeaderImage.load(coverPhotoUrl)
            } else {
                binding.ivHeaderImage.setImageResource(R.color.backgroundLight)
            }

            val profilePictureUrl = user?.profilePictureUrl
            if (profilePictureUrl != null) {
                binding.ivAvatar.load(profilePictureUrl)
            } else {
                binding.ivAvatar.setImageResource(R.drawable.ic_profile_not_logged_in)
            }

            // The same card runs sign-in or profile editing depending on the current user, and the
            // listener is replaced on every emission so it follows the latest state.
            if (user == null) {
                binding.cvBtnEdit.setOnClickListener {
                    startSignInFlow()
                }
            } else {
                binding.cvBtnEdit.setOnClickListener {
                    onEditClicked()
                }
            }

            binding.cvBtnSettings.setOnClickListener {
                findNavController().navigateSafely(ProfileFragmentDirections.actionProfileFragmentToSettingsFragment())
            }
        }

        trackListViewModel.trackListLines.observe(viewLifecycleOwner) { trackListLines ->
            profileAdapter.setTrackListLines(trackListLines)
        }

        profileModel.statisticsData.observe(viewLifecycleOwner) { statisticsData ->
            Timber.d("Statistics were updated: $statisticsData")
            profileAdapter.setStatistics(statisticsData)
        }

        profileModel.heatmapVersion.observe(viewLifecycleOwner) { version ->
            profileAdapter.setHeatmapVersion(version)
        }

        profileModel.isTrackUploadEnabled.observe(viewLifecycleOwner) {
            profileAdapter.setTrackUploadEnabled(it)
        }

        // Both buttons and the motion layout's interaction are enabled only while mlRoot reports
        // its start state, and disabled otherwise.
        binding.mlRoot.isStartStateFlow.collectLatestWhileCreated(viewLifecycleOwner) {
            binding.cvBtnSettings.isClickable = it
            binding.cvBtnEdit.isClickable = it
            binding.mlRoot.setInteractionEnabled(it)
        }

        // Premium access drives the adapter flag, the badge, and a premium-coloured avatar stroke
        // and name; without access these fall back to white and the default text colour.
        premiumComponent.hasFullPremiumAccess.observe(viewLifecycleOwner) { hasFullAccess ->
            profileAdapter.setHasPremiumSubscription(hasFullAccess)
            binding.ivPremiumBadge.visibility = if (hasFullAccess) View.VISIBLE else View.GONE
            val strokeColor = if (hasFullAccess) requireContext().getColor(R.color.premiumDark)
            else requireContext().getColor(R.color.white)
            val textColor = if (hasFullAccess) requireContext().getColor(R.color.premiumDark)
            else requireContext().getColor(R.color.colorTextDefault)
            binding.mcInnerProfileAvatarHeader.strokeColor = strokeColor
            binding.tvName.setTextColor(textColor)
        }
        profileModel.voucherBranding.observe(viewLifecycleOwner) { voucherBranding ->
            profileAdapter.setVoucherBranding(voucherBranding)
        }

        connectionMonitor.observe(viewLifecycleOwner) {
            profileAdapter.setHasActiveConnection(it)
        }

        // Tapping a track row opens TrackActivity with the id the adapter passes.
        trackListAdapter.clickListener = {
            startActivity(
                TrackActivity.getIntent(
                    requireContext(),
                    trackId = it
                )
            )
        }
        // Tag toggles are forwarded to ProfileViewModel.updateTag.
        trackListAdapter.tagToggleListener = {
            profileModel.updateTag(tag = it)
        }
        // Favourite taps are logged and then forwarded to the track view model through
        // favourTrack.
        trackListAdapter.favouriteClickedListener = { trackId, value ->
            favourTrack(trackId, value)
        }

        profileAdapterItems.add(
            StatisticsProfileItem(
                requireContext(),
                statisticsAdapter,
                featureFlagComponent,
                swapCallback = { fromPosition, toPosition ->
                    profileModel.moveStatisticMetric(
                        source = fromPosition,
                        target = toPosition,
                    )
                    if (!trackedStatisticsRearrangement) {
                        track(AnalyticsEvents.Profile.Statistics.rearrange(), analytics)
                        trackedStatisticsRearrangement = true
                    }
                },
                collapseCallback = {
                    when (it) {
                        true -> track(AnalyticsEvents.Profile.Statistics.collapse(), analytics)
                        false -> track(AnalyticsEvents.Profile.Statistics.expand(), analytics)
                    }
                },
            ),
        )
        profileAdapterItems.add(HeatmapProfileItem(requireContext()))
        // The track section receives the lazily built touch helper, so the helper is created here
        // on first use.
        profileAdapterItems.add(
            TrackListProfileItem(
                trackListAdapter,
                deleteTrackItemTouchHelper,
                showAllTracks = {
                    findNavController().navigateSafely(
                        ProfileFragmentDirections.actionProfileFragmentToAllTracksFragment()
                    )
                },
            ),
        )
        profileAdapterItems.add(
            CustomRouteProfileItem(
                onOpenListBtnClicked = {
                    track(AnalyticsEvents.Profile.goToCustomRoutesList(), analytics)
                    findNavController().navigateSafely(
                        ProfileFragmentDirections.actionProfileFragmentToCustomRouteListFragment2()
                    )
                },
                carouselItemClick = {
                    track(AnalyticsEvents.Profile.customRouteCarouselItemClicked(), analytics)
                    (activity as? MainActivity)?.goToCustomRouteBuilding(it)
                }
            )
        )
        // Favorites navigation runs only when hosted by MainActivity; a null page leaves the
        // analytics section null.
        profileAdapterItems.add(
            FavoritesProfileItem(
                requireContext(),
                formatter,
                clickHandler = {
                    val mainActivity = activity
                    if (mainActivity is MainActivity) {
                        val pageName = it?.let { page -> FavoritesFragment.pageToName(page) }
                        track(
                            AnalyticsEvents.Profile.goToFavorites(
                                section = pageName
                            ),
                            analytics,
                        )
                        mainActivity.goToFavorites(barItem = it)
                    }
                },
            )
        )

        // The adapter is attached before it has items; the items are pushed further down only if
        // the adapter is still empty, or when the event observers fire.
        binding.rvProfile.adapter = profileAdapter

        eventsViewModel.activeEvents.observe(viewLifecycleOwner) { activeEvents ->
            if (activeEvents == null) return@observe
            Timber.d("ActiveEvents were updated: $activeEvents")
            profileAdapter.setActiveEvents(activeEvents)

            val activeEventProfileItems = arrayListOf<ProfileItem>()
            // One ActiveEventProfileItem per event, each holding its index into the list passed to
            // setActiveEvents.
            for (i in 0 until activeEvents.size) {
                activeEventProfileItems.add(ActiveEventProfileItem(requireContext(), i))
            }
            profileAdapterItems.removeAll { it is ActiveEventProfileItem }
            // Old event items are removed first, so repeated emissions never stack. With the five
            // base items, size is 5 and the events go in at index 4, before favorites; if an
            // archived section is already at index 4, size is 6 and the events go after it.
            profileAdapterItems.addAll(profileAdapterItems.size - 1, activeEventProfileItems)

            profileAdapter.setItems(profileAdapterItems)
        }

        eventsViewModel.archivedEvent.observe(viewLifecycleOwner) { archivedEvents ->
            Timber.d("ArchivedEvents were updated: $archivedEvents")
            // Null and empty are treated the same way. Removing the section relies on removeIf, so
            // it runs only on API level N and above. This branch does not call setItems, so the
            // adapter gets the shortened list at its next push.
            if (archivedEvents == null || archivedEvents.isEmpty()) {
                profileAdapter.setArchivedEvents(listOf())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    profileAdapterItems.removeIf { it is ArchivedEventsProfileItem }
                }
            } else {
                profileAdapter.setArchivedEvents(archivedEvents)
                // Removing the old section first keeps at most one archived section. It is
                // inserted before the last entry for the same reason as the active events.
                profileAdapterItems.removeAll { it is ArchivedEventsProfileItem }
                profileAdapterItems.add(
                    profileAdapterItems.size - 1,
                    ArchivedEventsProfileItem(archivedEventsAdapter)
                )
                profileAdapter.setItems(profileAdapterItems)
            }
        }

        customRouteViewModel.customRouteCarousel.observe(viewLifecycleOwner) {
            profileAdapter.setCustomRouteData(it)
        }

        profileModel.favoritesData.observe(viewLifecycleOwner) {
            if (it != null) {
                profileAdapter.setFavoriteData(it)
            }
        }

        // On a first view the injected adapter is empty and gets the base list here. If it already
        // has items, the event observers above push the new list instead.
        if (profileAdapter.itemCount == 0) {
            profileAdapter.setItems(profileAdapterItems)
        }

        // Restore the rvProfile scroll state kept in the ViewModel
        profileModel.rvState?.let { rvState ->
            binding.rvProfile.layoutManager?.onRestoreInstanceState(rvState)
        }
        // Reset RvState to null
        profileModel.rvState = null
    }

    /**
     * Detaching the adapter stops the injected adapter from holding on to the destroyed
     * RecyclerView, and clearing _binding releases the view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvProfile.adapter = null
        _binding = null
    }

    /**
     * Logs the sign-in event and starts AuthenticationActivity; nothing happens if the fragment is
     * not attached to an activity.
     */
    private fun startSignInFlow() {
        track(AnalyticsEvents.Profile.signIn(), analytics)
        activity?.let {
            it.startActivity(Intent(it, AuthenticationActivity::class.java))
        }
    }

    /**
     * Lazy, so a single instance per fragment is built when the track section is first created;
     * its callback receives this fragment.
     */
    private val deleteTrackItemTouchHelper by lazy {
        ItemTouchHelper(ProfileFragmentDeleteTrackItemTouchHelperSimpleItemTouchCallbackClosure2x1(this))
    }

    /**
     * Logs both an edit event and a screen view, then opens the profile URL from resources in
     * WebActivity if a context is available.
     */
    private fun onEditClicked() {
        track(AnalyticsEvents.Profile.edit(), analytics)
        analytics.trackScreenView("Profile/Edit")
        context?.let {
            val url = getString(R.string.profile_url)
            startActivity(WebActivity.getIntent(it, url))
        }
    }

    /**
     * The analytics event follows the new value (favour or unfavour), and the change itself is
     * delegated to TrackListViewModel.favourTrack.
     */
    private fun favourTrack(trackId: String, value: Boolean) {
        track(
            event = if (value) {
                AnalyticsEvents.Profile.Rides.favorTrack()
            } else {
                AnalyticsEvents.Profile.Rides.unfavorTrack()
            },
            analytics = analytics,
        )
        trackListViewModel.favourTrack(trackId, value)
    }

    /**
     * onPause always runs before onDestroyView, so binding is still valid when the scroll state is
     * read here.
     */
    override fun onPause() {
        super.onPause()
        // Fetch RvState from LayoutManager and store it in ViewModel
        profileModel.rvState = binding.rvProfile.layoutManager?.onSaveInstanceState()
        connectionMonitor.unregisterDefaultNetworkCallback()
    }

    /**
     * Paired with the unregister call in onPause, so connection updates reach the adapter only
     * while the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        connectionMonitor.registerDefaultNetworkCallback()
    }
}
