/*
 * Supplies the profile screen with LiveData for the signed-in user, statistics, voucher branding,
 * heatmap stats, two settings and combined favorite counts, and handles tag edits, statistic
 * reordering, account deletion and sign-out. Deletion runs in a coroutine and reports its outcome
 * through a rendezvous channel exposed as a Flow. Each `send` suspends until a collector takes the
 * event, and each event reaches one collector, in order.
 */
package org.tallemex.ui.profile

import android.content.Context
import android.net.ConnectivityManager
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.tallemex.adapter.profile.FavoritesProfileData
import org.tallemex.api.NoTimeOutWebService
import org.tallemex.api.model.session.DeleteAnonymous
import org.tallemex.api.model.session.DeleteUser
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.statistics.StatisticsComponent
import org.tallemex.model.HeatmapStats
import org.tallemex.model.StatisticsMetric
import org.tallemex.model.TrackTag
import org.tallemex.model.User
import org.tallemex.model.VoucherBranding
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.heatmap.HeatmapRepository
import org.tallemex.repository.settings.SettingsLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.validateResponseElseThrow
import timber.log.Timber

class ProfileViewModel(
    val auth: BcxAuth,
    private val trackRepository: TrackRepository,
    private val statisticsOrder: StatisticsOrderRepository,
    favoritesRepository: FavoritesRepository,
    settingsRepository: SettingsRepository,
    private val webService: NoTimeOutWebService,
    heatmapRepository: HeatmapRepository,
    statisticsComponent: StatisticsComponent,
    brandingRepository: BrandingRepository
) : ViewModel() {

    /**
     * Kept on the ViewModel so the saved Parcelable survives configuration changes; null until a
     * caller stores one.
     */
    var rvState: Parcelable? = null
    val user: LiveData<User?> = auth.getSubscribableUser()
    val statisticsData: LiveData<List<StatisticsMetric>> = statisticsComponent.statisticsData
    val voucherBranding: LiveData<VoucherBranding> =
        Transformations.map(brandingRepository.branding) { it.voucherBranding }

    val heatmapStats: LiveData<HeatmapStats> = heatmapRepository.getStats()

    /**
     * Both settings are observed through SettingsLiveData bound to the given key strings.
     */
    val heatmapVersion: SettingsLiveData<String> =
        SettingsLiveData(settingsRepository, "heatmapv")

    val isTrackUploadEnabled: SettingsLiveData<Boolean> =
        SettingsLiveData(
            settingsRepository,
            "track_upload"
        )

    /**
     * Sealed, so a `when` over the deletion outcomes can be exhaustive.
     */
    sealed class DeleteEvent

    object DeletionComplete : DeleteEvent()
    object NoNetwork : DeleteEvent()
    object WrongPassword : DeleteEvent()
    class Loading(val b: Boolean) : DeleteEvent()

    /**
     * `combine` emits only after all three counts have emitted once, then again on any change.
     * Note the lambda takes tracks, places, tours, but the constructor receives places, tours,
     * tracks.
     */
    val favoritesData: LiveData<FavoritesProfileData> = combine(
        trackRepository.getFavoriteTracksCount().asFlow(),
        favoritesRepository.getNumberOfPlaces().asFlow(),
        favoritesRepository.getNumberOfTours().asFlow()
    ) { tracks: Int, places: Int, tours: Int ->
        Timber.d("$tracks and $places and $tours")
        FavoritesProfileData(places, tours, tracks)
    }.flowOn(Dispatchers.Default).asLiveData(viewModelScope.coroutineContext)

    /**
     * A set tag is added; an unset one is deleted.
     */
    fun updateTag(tag: TrackTag) {
        if (tag.isSet)
            trackRepository.addNewTrackTag(tag)
        else
            trackRepository.deleteTrackTag(tag)
    }

    /**
     * Reorders ids by position, e.g. ids [a,b,c], source 0, target 2: remove a gives [b,c], add at
     * 2 gives [b,c,a]. Does nothing while statisticsData holds no value; source and target must be
     * valid indices.
     */
    fun moveStatisticMetric(source: Int, target: Int) {
        statisticsData.value?.let {
            val metric = it[source].id
            val values = it.map { it.id }.toMutableList().apply {
                remove(metric)
                add(target, metric)
            }
            Timber.d("Moving statistics metric $metric from $source to $target")
            statisticsOrder.setStatisticsOrder(values)
        }
    }

    private val _deleteEventChannel = Channel<DeleteEvent>()
    val deleteEventChannel: Flow<DeleteEvent> = _deleteEventChannel.receiveAsFlow()

    /**
     * An empty password selects anonymous deletion; otherwise the password is sent with the
     * feedback.
     */
    fun deleteAccount(pw: String, feedback: String, context: Context) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With no active network, only NoNetwork is sent and the coroutine returns, so no
                // Loading events follow.
                if ((context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork == null) {
                    _deleteEventChannel.send(NoNetwork)
                    return@launch
                }
                _deleteEventChannel.send(Loading(true))

                val result = if (pw.isEmpty())
                    webService.deleteAnonymous(DeleteAnonymous(feedback))
                else
                    webService.deleteUser(DeleteUser(pw, feedback))

                // Null data sends WrongPassword, but execution continues to validation; if that
                // throws, the catch swallows it.
                if (result.data == null)
                    _deleteEventChannel.send(WrongPassword)

                validateResponseElseThrow(result)
                auth.deleteAll()
                _deleteEventChannel.send(DeletionComplete)
            } catch (e: Exception) {
                // ignore
            }
            // Sent after success or any caught exception, closing the Loading(true) sent earlier.
            _deleteEventChannel.send(Loading(false))
        }

    /**
     * Runs on Dispatchers.Default within viewModelScope, so the work is tied to this ViewModel's
     * lifetime.
     */
    fun signOut() {
        viewModelScope.launch(Dispatchers.Default) {
            auth.signOut()
        }
    }
}
