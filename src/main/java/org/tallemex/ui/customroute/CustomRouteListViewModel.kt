/*
 * Turns the repository's custom routes into LiveData for two UI views: a list that also reacts to
 * premium access, and a carousel with formatted distance and duration. Each view reads the
 * repository flow with the optional limit, bound to viewModelScope and with repeated equal
 * emissions dropped. A MediatorLiveData builder then recomputes on Dispatchers.Default and posts
 * the result. Copy, rename and delete launch repository calls in viewModelScope, and sync starts a
 * background worker.
 */
package org.tallemex.ui.customroute

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.routing.CustomRoute
import org.tallemex.model.routing.CustomRouteListAdapterDisplayData
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataCarousel
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.worker.sync.routes.CustomRouteSyncWorker

class CustomRouteListViewModel(
    limit: Int?,
    premiumComponent: PremiumComponent,
    formattingComponent: FormattingComponent,
    private val customRouteRepository: CustomRouteRepository,
) : ViewModel() {

    /**
     * The second distinctUntilChanged keeps observers from being notified when a rebuild produces
     * a list equal to the previous one.
     */
    val customRouteList = customRouteRepository.getCustomRoutesFlow(limit)
        .asLiveData(context = viewModelScope.coroutineContext)
        .distinctUntilChanged()
        .let { CustomRouteListBuilder(viewModelScope, it, premiumComponent.hasFullPremiumAccess, formattingComponent) }
        .distinctUntilChanged()

    /**
     * Derived from the built list, so it only changes after a build has posted.
     */
    val isLoading: LiveData<Boolean> = customRouteList
        .map(CustomRouteListViewModelSpecialInlinedMapClosure()::apply)
        .distinctUntilChanged()

    /**
     * Collects the repository flow a second time, separately from customRouteList.
     */
    val customRouteCarousel = customRouteRepository.getCustomRoutesFlow(limit)
        .asLiveData(context = viewModelScope.coroutineContext)
        .distinctUntilChanged()
        .let { CustomRouteCarouselBuilder(viewModelScope, it, formattingComponent) }

    /**
     * A fresh random UUID is made here, so each copy gets its own id even when the same route is
     * copied twice.
     */
    fun createCopy(uuid: String) = viewModelScope.launch {
        customRouteRepository.createCopy(
            uuid = uuid,
            newUuid = UUID.randomUUID().toString()
        )
    }

    fun rename(
        uuid: String,
        newName: String
    ) = viewModelScope.launch { customRouteRepository.renameRoute(uuid, newName) }

    /**
     * Returns the launched Job, which is cancelled along with viewModelScope if it is still
     * running.
     */
    fun delete(uuid: String) = viewModelScope.launch {
        customRouteRepository.markDeletedLocally(uuid)
    }

    fun sync(context: Context?) {
        // A null context makes this a no-op.
        context ?: return
        CustomRouteSyncWorker.startWork(context)
    }

    inner class CustomRouteListBuilder(
        private val scope: CoroutineScope,
        internal val customRouteDisplayData: LiveData<List<CustomRoute>>,
        internal val isPremium: LiveData<Boolean>,
        internal val formattingComponent: FormattingComponent,
    ) : MediatorLiveData<List<CustomRouteListAdapterDisplayData>>() {

        /**
         * Either source changing, the routes or the premium flag, launches a fresh rebuild.
         */
        init {
            addSource(customRouteDisplayData) {
                build()
            }

            addSource(isPremium) {
                build()
            }
        }

        // Rebuilds the display list off the main thread whenever a source changes
        fun build(): Job = scope.launch(
            Dispatchers.Default,
            block = CustomRouteListViewModelCustomRouteListBuilderBuildClosure(this)
        )
    }

    /**
     * A nested class, not an inner one, so it depends only on the values passed in.
     */
    class CustomRouteCarouselBuilder(
        private val scope: CoroutineScope,
        private val customRouteDisplayData: LiveData<List<CustomRoute>>,
        private val formattingComponent: FormattingComponent
    ) : MediatorLiveData<List<CustomRouteListAdapterDisplayDataCarousel>>() {
        init {
            addSource(customRouteDisplayData) { build() }
        }

        fun build() = scope.launch(Dispatchers.Default) {
            // Nothing is posted until the source has delivered a list.
            val list = customRouteDisplayData.value ?: return@launch

            // A route without route data gets an empty serialized route and zero distance and
            // duration. Duration seconds are scaled to milliseconds, so 90 becomes 90000.
            list.map {
                CustomRouteListAdapterDisplayDataCarousel(
                    uuid = it.uuid,
                    name = it.name,
                    previewUrl = it.previewUrl,
                    serializedRoute = it.route?.binary ?: "",
                    formattedDistanceMeters = formattingComponent.formatAsDistanceString(it.route?.distance ?: 0),
                    formattedDurationSeconds = formattingComponent.formatAsDurationString((it.route?.duration ?: 0).toLong() * 1000),
                )
            }.also {
                // postValue is needed because this runs off the main thread, where setValue would
                // throw.
                postValue(it)
            }
        }
    }
}
