package org.tallemex.repository.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.MapStyle
import org.tallemex.repository.AppDatabase

class DefaultMapStyleRepository(
        database: AppDatabase,
        private val premiumComponent: PremiumComponent) : MapStyleRepository {

    private val dao = database.mapStyleDao()

    private val defaultStyle = MapStyle(
            id = "1",
            styleUrl = "https://tiles.example/styles/main/style.json",
            styleDefinition = null,
            terrainUrl = null,
            name = "Urban Rides",
            description = null,
            imageUrl = "https://tiles.example/styles/main/static/15.4,47.07,14.5/800x800.png",
            index = 0,
            isPremiumOnly = false,
            isSelected = true,
            isDefault = true
    )

    private val activeStyleMediator = ActiveStyleMediator()

    override fun getMapStyles() = Transformations.map(dao.getMapStyles()) {
        // ensure there is always at least 1 "selected" item
        if (it.all { !it.isSelected }) {
            it.map { style ->
                style.copy(isSelected = style.isDefault)
            }
        } else {
            it
        }
    }!!

    override fun getActiveMapStyle(): LiveData<MapStyle> = Transformations.distinctUntilChanged(activeStyleMediator)!!

    override fun getSelectedMapStyle(): LiveData<MapStyle> = Transformations.map(dao.getMapStyles()) {
        getSelectedStyle(it, false)
    }

    override suspend fun setSelectedMapStyle(style: MapStyle) {
        dao.setSelection(style)
    }

    /**
     * choose a style based on the current state
     * first attempts to return the explicitly selected layer
     * when there is no info about a selected layer, the default layer is returned
     * if that doesn't exist, we return our "hardcoded" mapStyle defaults
     * @param premiumStateUnknown flag to indicate that premium access is not confirmed.
     * When premiumStateUnknown is true, we do not allow to return any style which
     * is marked as "premiumOnly"
     */
    internal fun getSelectedStyle(state: List<MapStyle>, premiumStateUnknown: Boolean) =
            state.firstOrNull { it.isSelected && !(premiumStateUnknown && it.isPremiumOnly) }
                    ?: state.firstOrNull { it.isDefault } ?: defaultStyle

    /**
     * mediator to handle logic around determining the current active style
     * basically this mediator watches the current map styles (incl their selection)
     * and the current premium state.
     * It then indicates the new correct active mapStyle
     */
    private inner class ActiveStyleMediator : MediatorLiveData<MapStyle>() {
        private val isPremium = premiumComponent.hasPremiumAccessAtLocation
        private val mapStyles = getMapStyles()

        private fun update() {
            val premiumState = isPremium.value
            val styles = mapStyles.value ?: return

            postValue(getSelectedStyle(styles, premiumState != true))
        }

        init {
            addSource(isPremium) { update() }
            addSource(mapStyles) { update() }
        }
    }
}
