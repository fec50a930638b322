/*
 * Shows the detail screen for one recorded track: a map that takes 60 percent of the screen
 * height, ride statistics, a height profile, tags, pings and a row of action chips. onCreate
 * inflates the binding, builds the map owner and then observes TrackViewModel's LiveData (track,
 * isPremium, points, hasPings, style and others), redrawing views on every emission, while clicks
 * are passed back to the model. wasUploadedInitially and didShowUploadSnackbar are shared between
 * the track observer and showUploadedSnackbar. The "uploaded" message appears once, and only if
 * the track becomes synced while this screen is open. Premium-gated chips open a pop-up instead of
 * their action when the user is not premium.
 */
package org.tallemex.ui.track

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import net.elvifen.mapwrapper.DefaultLayerArrangementComparator
import net.elvifen.mapwrapper.DefaultMapLayerArrangementManager
import net.elvifen.mapwrapper.DefaultMapOwner
import net.elvifen.mapwrapper.MapOwner

import org.tallemex.R
import org.tallemex.combineWith
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ActivityTrackBinding
import org.tallemex.gpsanalysis.GpsRecorder
import org.tallemex.mapbox.MapboxLifecycleComponent
import org.tallemex.mapbox.addOnMapChangeListener
import org.tallemex.mapbox.layer.PingLayer
import org.tallemex.mapbox.layer.SelectedPointLayer
import org.tallemex.mapbox.layer.TrackingLayer
import org.tallemex.model.Track
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.model.User
import org.tallemex.model.getDisplayName
import org.tallemex.observeOnce
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.auth.AuthenticationActivity
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.dialog.EditTextDialog
import org.tallemex.ui.dialog.GenericAlertDialog
import org.tallemex.ui.dialog.TrackDeletionDialog
import org.tallemex.ui.dialog.ping.PingChooseCategoryDialogFragment
import org.tallemex.ui.dialog.ping.PingDialog
import org.tallemex.ui.shop.ShopActivity
import org.tallemex.view.pro.ProChip
import org.tallemex.view.showElseHide
import org.tallemex.worker.sync.track.TrackSyncWorker

import timber.log.Timber

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrackActivity : BaseActivity() {
    companion object {
        const val TRACK_ID = "trackId"

        @JvmStatic
        fun getIntent(context: Context, trackId: String): Intent {
            val intent = Intent(context, TrackActivity::class.java)
            intent.putExtra(TRACK_ID, trackId)
            return intent
        }
    }

    override fun getScreenName() = "Tracks/Detail/"

    override fun hideActionBar(): Boolean = true

    private val settings: SettingsRepository by inject()

    /**
     * Created lazily by Koin on first access, with the launching intent passed as its constructor
     * parameter.
     */
    val model: TrackViewModel by viewModel { parametersOf(intent) }
    private val formattingComponent: FormattingComponent by inject()
    val featureFlags: FeatureFlagComponent by inject()
    private val auth: BcxAuth by inject()
    private val gpsRecorder by inject<GpsRecorder>()

    /**
     * Main-thread handler and runnable that turn the outer scroll view back on; the map's touch
     * listener reposts the runnable on each touch.
     */
    private val enableScrollHandler = Handler(Looper.getMainLooper())
    private val enableScrollRunnable = Runnable {
        binding.scrollView.scrollingEnabled = true
    }

    /**
     * Assigned as the first step of onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTrackBinding
    lateinit var mapOwner: MapOwner
    /**
     * Stays null until the map is ready in initializeMap and is cleared again in onDestroy, so the
     * recenter button uses a safe call and does nothing in between.
     */
    private var trackLayer: TrackingLayer? = null

    /** whether the track was already synced when it was first loaded */
    private var wasUploadedInitially: Boolean? = null
    /**
     * Set once the "uploaded" snackbar has appeared, so later track emissions do not show it
     * again.
     */
    private var didShowUploadSnackbar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackBinding.inflate(layoutInflater)

        // 60 percent of the screen
        val displayMetrics = resources.displayMetrics
        // For example, a 2000 px tall display gives 1200 px for both the map and the loading
        // overlay, so the overlay covers exactly the map's area while points load.
        val targetHeight = (displayMetrics.heightPixels * 0.6).toInt()
        binding.mapView.layoutParams.height = targetHeight
        binding.rlLoading.layoutParams.height = targetHeight

        setContentView(binding.root)

        // The Mapbox instance is initialised before the MapView receives onCreate.
        Mapbox.getInstance(applicationContext)
        binding.mapView.onCreate(savedInstanceState)
        mapOwner =
            DefaultMapOwner(
                binding.mapView,
                DefaultMapLayerArrangementManager(DefaultLayerArrangementComparator(emptyList())),
            )

        lifecycle.addObserver(MapboxLifecycleComponent(binding.mapView))

        // Every style emission reapplies the style URL, so a style change replaces the map's
        // current style.
        model.style.observe(this) { mapboxStyle ->
            mapOwner.setStyle(mapboxStyle.styleUrl, TrackActivityOnCreateClosure1x1(this))
        }

        initializeMap()
        handleCloseBtnClick()

        model.track.observe(this) {
            // A null track means the requested id has no data, so the screen logs a warning and
            // closes.
            if (it == null) {
                Timber.w("The requested track ${model.trackId} does not exist.")
                finish()
                return@observe
            }

            // Only the first non-null emission records the sync state; later emissions keep this
            // initial value so showUploadedSnackbar can detect a change.
            if (wasUploadedInitially == null) {
                wasUploadedInitially = it.track.syncedOn != null
            }

            showUploadedSnackbar()

            model.showNotABikeIcon.observe(this) { show ->
                TrackActivityOnCreateClosure2x1(this).invoke(show)
            }

            // Reassigned on each track emission; the newest listener replaces the previous one.
            binding.isNotABikeTrack.setOnClickListener {
                track(AnalyticsEvents.RideDetail.clickDisputedTrackIndicator(), analytics)

                GenericAlertDialog(
                    this,
                    R.string.track_notbike_fix_title,
                    R.string.track_notbike_fix_text,
                    R.string.track_notbike_fix_button,
                    action = TrackActivityOnCreateClosure2x2x1(this),
                )
            }

            setTitle(it)
            setTimeRange(it)
            setDistance(it)
            setTime(it)
            setAvgSpeed(it)
            setStops(it)

            // These views are only made visible here; a null gain or loss leaves them as they
            // were.
            it.track.elevationGain?.let { elevationGain ->
                binding.heightProfile.tvElevationGain.visibility = View.VISIBLE
                binding.heightProfile.tvElevationGain.text =
                    formattingComponent.formatAsDistanceString(elevationGain)
            }

            it.track.elevationLoss?.let { elevationLoss ->
                binding.heightProfile.tvElevationLoss.visibility = View.VISIBLE
                binding.heightProfile.tvElevationLoss.text =
                    formattingComponent.formatAsDistanceString(elevationLoss)
            }

            binding.removeChip.setOnClickListener {
                TrackDeletionDialog(
                    this,
                    action = TrackActivityOnCreateClosure2x5x1(this),
                    onCancelAction = TrackActivityOnCreateClosure2x5x2(this),
                )
            }

            // The review condition holds only for tracks longer than 1000 in track.distance units:
            // 1500 gives true, exactly 1000 gives false.
            model.updateReviewConditionInCache(it.track.distance > 1000)
        }

        // Any non-null selected ping opens the category chooser; a null value, such as a cleared
        // selection, is ignored.
        model.selectedPing.observe(this) { selectedPing ->
            if (selectedPing == null) {
                return@observe
            }

            PingChooseCategoryDialogFragment().show(supportFragmentManager, null)
        }

        // Track and isPremium observers
        model.track.combineWith(model.isPremium, TrackActivityOnCreateClosure4).observe(this) { pair ->
            pair.first?.track?.let { track ->
                pair.second?.let {
                    // Both chips are refreshed only when the track and the premium flag are both
                    // non-null; until then the chips keep their earlier state.
                    updateFavourButton(track, it)
                    updateRenameButton(it)
                }
            }
        }

        model.hasPings.observe(this) { hasPings ->
            binding.fabPingLogo.showElseHide(hasPings)
            binding.ping.visibility = if (hasPings) View.VISIBLE else View.GONE

            // The first-time pings dialog is shown once; the setting is switched off right after
            // showing, so later emissions and launches skip it.
            if (hasPings && settings.showFirstTimePingsTrackActivityDialog()) {
                val pingDialog =
                    PingDialog(
                        layoutInflater,
                        R.drawable.ping_your_pings_are_here_banner,
                        R.string.ping_your_pings_are_here,
                        actionBtnText = R.string.continuetext,
                    )

                pingDialog.show()

                settings.setShowFirstTimePingsTrackActivityDialog(false)
            }
        }

        model.points.observe(this) { points ->
            val showMapView = !points.isNullOrEmpty()
            binding.mapView.visibility = if (showMapView) View.VISIBLE else View.GONE
            binding.rlLoading.visibility = if (showMapView) View.GONE else View.VISIBLE
            binding.gpxExport.visibility = if (showMapView) View.VISIBLE else View.GONE
        }

        binding.gpxExport.setOnClickListener {
            model.exportGPX(this)
        }

        model.showRefocusButton.observe(this) { showRefocusButton ->
            binding.fabReset.showElseHide(showRefocusButton)
        }

        binding.heightProfile.heightProfileView.setPointSelectedListener {
            // A cleared selection in the height profile sends null, which clears the selected
            // point on the map.
            model.setSelectedHeightPoint(it?.let { geoPoint -> LatLng(geoPoint.latitude, geoPoint.longitude) })
        }

        lifecycleScope.launch {
            // The block runs while the activity is at least CREATED and is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(
                Lifecycle.State.CREATED,
                TrackActivityOnCreateClosure11x1(this@TrackActivity),
            )
        }

        binding.fabReset.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.RideDetail.recenterMap())

            // Refocuses the whole track and clears the model's didChangeMap flag.
            trackLayer?.focusOnTrack(true)
            model.didChangeMap = false
        }

        // Feature flags are read once here, so a flag that changes while the screen is open takes
        // effect only on the next launch.
        binding.carbon.llCarbonGoals.visibility = if (featureFlags.showTrackingChallenges()) View.VISIBLE else View.GONE

        binding.dailyGoals.llDailyGoals.visibility =
            if (featureFlags.showTrackingChallenges()) View.VISIBLE else View.GONE

        binding.routeChip.visibility = if (featureFlags.showRouteByTrack()) View.VISIBLE else View.GONE

        binding.routeChip.setOnClickListener {
            analytics.trackEvent(AnalyticsEvents.RideDetail.navigateTrack())

            lifecycleScope.launch(block = TrackActivityOnCreateClosure13x1(this@TrackActivity))
        }

        // Touching the map turns off the outer scroll view. Each touch event cancels the pending
        // runnable and posts it again, so scrolling returns only 200 ms after the last touch
        // event. Returning false lets the map still handle the gesture.
        binding.mapView.setOnTouchListener { _, _ ->
            binding.scrollView.scrollingEnabled = false
            enableScrollHandler.removeCallbacks(enableScrollRunnable)
            enableScrollHandler.postDelayed(enableScrollRunnable, 200)

            false
        }

        // At most one of the two snackbars appears: the sign-in prompt is checked only when the
        // upload agreement already exists.
        if (!showEnableUploadSnackbar()) {
            showSignInSnackbar()
        }

        // The debug chip appears only when the recorder holds data for this track id and the
        // bug-report flag is on; otherwise it is hidden.
        gpsRecorder.hasDataForSession(model.trackId) { hasData ->
            if (hasData && featureFlags.showBugReports()) {
                binding.debugChip.visibility = View.VISIBLE
                binding.debugChip.setOnClickListener {
                    gpsRecorder.getAttachmentUri(model.trackId, TrackActivityOnCreateClosure15x1x1(this))
                }
            } else {
                binding.debugChip.visibility = View.GONE
            }
        }
    }

    /**
     * Click listeners are set again on each call; both buttons hide the pop-up, and the premium
     * button also opens the shop.
     */
    fun showPremiumPopUp() {
        binding.goPremiumPopUp.root.visibility = View.VISIBLE
        binding.goPremiumPopUp.dismissBTN.setOnClickListener {
            binding.goPremiumPopUp.root.visibility = View.GONE
        }

        binding.goPremiumPopUp.goPremiumBTN.setOnClickListener {
            binding.goPremiumPopUp.root.visibility = View.GONE
            startActivity(Intent(it.context, ShopActivity::class.java))
        }
    }

    private fun updateFavourButton(
        track: Track,
        isPremium: Boolean,
    ) {
        // The favourite state picks both the icon and the label: filled icon with "unfavor" text,
        // or empty icon with "favor" text.
        val (drawableId, actionTextId) =
            if (track.isFavourite) {
                Pair(R.drawable.ic_favorite_24dp, getString(R.string.favorite_layer_action_unfavor))
            } else {
                Pair(R.drawable.ic_favorite_empty_24, getString(R.string.favorite_layer_action_favor))
            }

        binding.favourChip.setChipText(actionTextId)
        binding.favourChip.setChipIcon(drawableId)
        binding.favourChip.showProBadge(!isPremium)

        // The listener captures this track snapshot and premium flag; it is replaced on every
        // combined emission, so the event matches the latest favourite state.
        binding.favourChip.setOnClickListener {
            val event =
                if (track.isFavourite) {
                    AnalyticsEvents.RideDetail.unfavorTrack()
                } else {
                    AnalyticsEvents.RideDetail.favorTrack()
                }
            if (!isPremium) {
                showPremiumPopUp()
                analytics.trackEvent(
                    AnalyticsEvents.Premium.accessLockedFeature(event),
                )
            } else {
                analytics.trackEvent(event)
                model.favourTrackAction()
            }
        }
    }

    /**
     * The pro badge follows the isPremium passed in, but the click handler reads the model's
     * current value instead.
     */
    private fun updateRenameButton(isPremium: Boolean) {
        binding.renameChip.apply {
            setChipIcon(R.drawable.ic_edit_24dp)
            setChipText(R.string.offline_maps_subscription_rename)
            showProBadge(!isPremium)
            setOnClickListener { handleRenameClick() }
        }
    }

    private fun handleRenameClick() {
        val trackRenameEvent = AnalyticsEvents.RideDetail.renameTrack()

        // A null premium value counts as not premium, so the locked-feature event and the pop-up
        // are used.
        if (model.isPremium.value == true) {
            track(trackRenameEvent, analytics)
            showRenameDialog()
        } else {
            track(AnalyticsEvents.Premium.accessLockedFeature(trackRenameEvent), analytics)
            showPremiumPopUp()
        }
    }

    private fun showRenameDialog() {
        EditTextDialog(this) { result ->
            if (result is EditTextDialog.Confirmed) {
                model.setName(result.text)
            }
        }.apply {
            // Prefills the dialog with the track's current display name, or null if no track is
            // loaded yet.
            setInitialText(model.track.value?.track?.let { it.getDisplayName(this@TrackActivity) })
            setTitleResource(R.string.track_rename_title)
            setConfirmResource(R.string.all_save)
            show()
        }
    }

    fun updateTag(
        trackTag: TrackTag,
        set: Boolean,
    ) {
        // The tag is copied with isSet matching the requested state before being handed to the
        // model.
        if (set) {
            model.setTrackTag(newTag = trackTag.copy(isSet = true))
        } else {
            model.unsetTrackTag(tag = trackTag.copy(isSet = false))
        }
    }

    /**
     * Returns true only when the snackbar is shown, meaning the user has not agreed yet. Its
     * action records the agreement and starts TrackSyncWorker at once.
     */
    private fun showEnableUploadSnackbar(): Boolean {
        if (settings.hasAgreedToTrackUpload()) {
            return false
        }

        val snackbar =
            Snackbar.make(
                binding.mapContainer,
                getString(R.string.track_enableupload_snackbar_title),
                Snackbar.LENGTH_LONG,
            )
        snackbar.setAction(R.string.all_activate) {
            analytics.trackEvent(AnalyticsEvents.RideDetail.enableTrackUpload())
            settings.setAgreedToTrackUpload(true)
            TrackSyncWorker.startWork(snackbar.context)
        }

        snackbar.show()

        return true
    }

    private fun showUploadedSnackbar() {
        // Shows only when the track was unsynced at first load and now has syncedOn, for example
        // after an upload finishes while the screen is open. A track already synced on first load
        // never shows it.
        if (wasUploadedInitially == false && !didShowUploadSnackbar) {
            val syncedOn = model.track.value?.track?.syncedOn

            if (syncedOn != null) {
                didShowUploadSnackbar = true

                Snackbar.make(
                    binding.mapContainer,
                    getString(R.string.track_uploaded_snackbar_title),
                    Snackbar.LENGTH_SHORT,
                ).show()
            }
        }
    }

    private fun showSignInSnackbar() {
        // Observes a single emission; a null user gets a sign-in snackbar whose action opens
        // AuthenticationActivity.
        auth.getSubscribableUser().observeOnce(this) { user: User? ->
            if (user == null) {
                val snackbar =
                    Snackbar.make(
                        binding.mapContainer,
                        getString(R.string.track_signin_snackbar_title),
                        Snackbar.LENGTH_LONG,
                    )
                snackbar.setAction(R.string.track_signin_snackbar_action) {
                    analytics.trackEvent(AnalyticsEvents.RideDetail.goToSignIn())

                    startActivity(Intent(this@TrackActivity, AuthenticationActivity::class.java))
                }
                snackbar.show()
            }
        }
    }

    private fun setStops(trackDetails: TrackWithFullDetails) {
        // Counts stops as segments minus one: 3 segments give 2 stops and 1 segment gives 0.
        binding.statistics.summaryStops.text = (trackDetails.segments.size - 1).toString()
    }

    private fun setAvgSpeed(trackDetails: TrackWithFullDetails) {
        // ridingDuration is in milliseconds and is turned into whole seconds. For example, 6000
        // distance units over 1,200,000 ms is 1200 s, giving 5 units per second. A zero duration
        // gives 0 instead of a float division by zero.
        val ridingDuration = TimeUnit.MILLISECONDS.toSeconds(trackDetails.track.ridingDuration)

        val avgSpeed =
            if (ridingDuration > 0) {
                trackDetails.track.distance.toFloat() / ridingDuration
            } else {
                0f
            }

        binding.statistics.summaryAvgSpeed.text = formattingComponent.formatAsVelocityString(avgSpeed)
    }

    private fun setTime(trackDetails: TrackWithFullDetails) {
        binding.statistics.summaryTime.text = formattingComponent.formatAsDurationString(trackDetails.track.ridingDuration)
    }

    private fun setDistance(trackDetails: TrackWithFullDetails) {
        binding.statistics.summaryDistance.text = formattingComponent.formatAsDistanceString(trackDetails.track.distance)
    }

    private fun setTimeRange(trackDetails: TrackWithFullDetails) {
        binding.trackTimeRange.text = formattingComponent.formatAsTimeRange(trackDetails.track.startTime, trackDetails.track.endTime)
    }

    private fun setTitle(trackDetails: TrackWithFullDetails) {
        // Produces "name, date" when the track has its own name (no fallback asked), otherwise
        // only the locale's default date format of the start time.
        val trackName = StringBuilder()
        trackDetails.track.getDisplayName(this, useFallback = false)?.let {
            trackName.append(it).append(", ")
        }
        trackName.append(SimpleDateFormat.getDateInstance().format(trackDetails.track.startTime))
        binding.trackTitle.text = trackName.toString()
    }

    private fun initializeMap() {
        // Runs once the map is ready. Layers are added in order: the track, then pings, then the
        // selected height point.
        binding.mapView.getMapAsync {
            it.addOnMapChangeListener(TrackActivityInitializeMapClosure1x1(this))

            val pingLayer =
                PingLayer(
                    model.pingLayerWrapper,
                    false,
                    lifecycleScope,
                )

            // The click listener gets this activity, the ready map and the ping layer.
            mapOwner.addClickListener(this, TrackActivityInitializeMapClosure1x2(this, it, pingLayer))

            val trackLayer = TrackingLayer(this, model.points)
            // The track layer frames the full route and marks start and end; the recenter button
            // later reuses it through focusOnTrack.
            trackLayer.focusOnFullRoute = true
            trackLayer.showStartAndEndMarkers = true
            mapOwner.addLayer(trackLayer, this)
            this.trackLayer = trackLayer

            mapOwner.addLayer(pingLayer, this)

            // add layer to display on the map the point that is currently selected
            mapOwner.addLayer(
                SelectedPointLayer(
                    model.selectedHeightPoint,
                ),
                this,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the layer reference so no later call reaches a layer tied to the destroyed map.
        trackLayer = null
    }

    private fun handleCloseBtnClick() {
        binding.closeBtn.setOnClickListener { finish() }
    }

    fun addEditTagsChip(isPremium: Boolean) {
        // Inflated without attaching to the group, then added at the end; each call appends
        // another chip.
        val chip =
            LayoutInflater.from(this)
                .inflate(R.layout.chip_edit_tag, binding.tagsChipGroup, false) as ProChip

        chip.setChipText(getString(R.string.tags_edit))
        chip.setChipIcon(R.drawable.ic_edit_24dp)
        // initStyle receives the premium flag; the click handler below uses the same captured
        // value.
        chip.initStyle(isPremium)

        chip.setOnClickListener { view ->
            val editTagTrackEvent = AnalyticsEvents.RideDetail.editTags()
            if (isPremium) {
                analytics.trackEvent(editTagTrackEvent)
                startActivity(Intent(view.context, EditTagsActivity::class.java))
            } else {
                analytics.trackEvent(
                    AnalyticsEvents.Premium.accessLockedFeature(editTagTrackEvent),
                )
                showPremiumPopUp()
            }
        }

        binding.tagsChipGroup.addView(chip)
    }

    fun addNewTagChip(
        isPremium: Boolean,
        trackId: String?,
    ) {
        val chip =
            LayoutInflater.from(this)
                .inflate(R.layout.chip_new_tag, binding.tagsChipGroup, false) as ProChip

        chip.setChipText(getString(R.string.tags_add_new))
        chip.setChipIcon(R.drawable.ic_add_24)
        chip.initStyle(isPremium)

        // Premium users get the new-tag dialog for the given track id; others get the
        // locked-feature event and the pop-up.
        chip.setOnClickListener { view ->
            val trackTagAdditionEvent = AnalyticsEvents.RideDetail.addTag()
            if (isPremium) {
                track(trackTagAdditionEvent, analytics)
                showNewTagDialog(view.context, trackId)
            } else {
                track(AnalyticsEvents.Premium.accessLockedFeature(trackTagAdditionEvent), analytics)
                showPremiumPopUp()
            }
        }

        binding.tagsChipGroup.addView(chip)
    }

    private fun showNewTagDialog(
        context: Context,
        trackId: String?,
    ) {
        // The dialog is built from a layout; buttons are set before show, while the view lookups
        // wait for the show listener.
        val dialog: AlertDialog =
            AlertDialog.Builder(context)
                .setView(R.layout.new_tag_custom_view)
                .create()

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.all_cancel)) { dialog, which ->
            dialog.dismiss()
        }

        dialog.setOnShowListener {
            // OK starts disabled each time the dialog shows; the text-change listener receives the
            // dialog and the field.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

            val tagInputText = dialog.findViewById<TextInputEditText>(R.id.newTagName)

            tagInputText?.addTextChangedListener(
                TrackActivityShowNewTagDialogLambdaInlinedDoAfterTextChangedClosure36x1(dialog, tagInputText),
            )

            tagInputText?.requestFocus()

            // After 400 ms the field is passed to a delayed runnable on the main looper.
            Handler(Looper.getMainLooper()).postDelayed(
                TrackActivityShowNewTagDialogLambdaInlinedPostDelayedDefaultClosure36x1(tagInputText),
                400,
            )
        }

        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(R.string.all_ok),
        ) { _, _ ->
            val tagInputText = dialog.findViewById<TextInputEditText>(R.id.newTagName)
            // Reads the field only when OK is pressed, so only the final text is used.
            val newTag = tagInputText?.text.toString()

            // Blank input adds nothing. Non-blank input builds a set, modifiable tag with source
            // "client" and needs a non-null trackId, because !! throws otherwise.
            if (newTag.isNotBlank()) {
                val trackTag =
                    TrackTag(
                        trackId = trackId!!,
                        name = newTag,
                        isSet = true,
                        isModifiable = true,
                        source = "client",
                    )

                model.setTrackTag(newTag = trackTag)
            }
        }

        dialog.show()
    }

    override fun onPause() {
        // Ping point sync starts on every pause, before the superclass handles the pause.
        model.startPingPointSync()

        super.onPause()
    }
}
