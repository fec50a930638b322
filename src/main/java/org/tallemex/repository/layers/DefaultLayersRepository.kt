/*
 * Serves layer summaries with their category trees as LiveData and writes layer data back through
 * the DAO. The read paths combine three streams: summaries, flat category stubs and blocked
 * entries. On each emission they rebuild every summary's category tree with box, drop repeated
 * results, run on Dispatchers.Default and convert the result to LiveData. Writes flatten nested
 * categories with unbox, so the DAO stores flat stubs linked by parentId while callers see nested
 * items. Fetched layer details are handed to LayerDetailsInsertTask on a new thread, which reaches
 * tourRepository and bikeSharingRepository through this class.
 */
package org.tallemex.repository.layers

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import org.tallemex.api.WebService
import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.model.HiddenLayerCategory
import org.tallemex.model.LayerCategoryItem
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.LayerSelection
import org.tallemex.model.LayerSummary
import org.tallemex.model.LayerSummaryStub
import org.tallemex.model.SeenLayer
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.search.TourRepository
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.Date

class DefaultLayersRepository(
    db: AppDatabase,
    internal val tourRepository: TourRepository,
    private val webService: WebService
) : LayersRepository {

    private val dao: LayersDao = db.layersDao()
    /**
     * Resolved through Koin on first access instead of the constructor; it is internal so
     * LayerDetailsInsertTask can reach it.
     */
    internal val bikeSharingRepository: BikeSharingRepository by KoinJavaComponent.inject(BikeSharingRepository::class.java)

    override fun getAllSummaries(): LiveData<List<LayerSummary>> {
        val flow: Flow<List<LayerSummary>> = combine(
            dao.getLayerSummaries().asFlow(),
            dao.getFlatLayerCategories(),
            dao.getBlockedCategories().asFlow(),
        ) { layerSummaries, layerCategories, categoryBlockedByLayerProperty ->
            layerSummaries.forEach { topLayer ->
                topLayer.categories?.clear()
                // Categories and blocked entries for all layers arrive in one list, so each is
                // narrowed to this layer's id; the list was cleared just above, so every emission
                // replaces the tree rather than appending to it.
                val layerScopedCategories = layerCategories.filter { it.layerId == topLayer.id }
                val layerScopedBlockedCategories = categoryBlockedByLayerProperty.filter { it.layerId == topLayer.id }
                // Only property values are passed on, because box matches blocked ids against each
                // stub's propertyValue.
                val blockedValues = layerScopedBlockedCategories.map { it.propertyValue }
                topLayer.categories?.addAll(box(null, layerScopedCategories, blockedValues))
            }
            layerSummaries
        }
        // Combining and tree building run on Dispatchers.Default, and only the finished list
        // reaches the LiveData.
        return flow
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .asLiveData()
    }

    override fun getSummary(layerId: String): LiveData<LayerSummary?> {
        val flow: Flow<LayerSummary?> = combine(
            dao.getLayerSummaryFlow(layerId),
            dao.getFlatLayerCategories(layerId),
            dao.getBlockedCategoryIds(layerId).asFlow()
        ) { layerSummary, unboxedLayerCategories, blockedCategoryIds ->
            Timber.d("Layer categories: ${unboxedLayerCategories.size}, Blocked Ids: ${blockedCategoryIds.size}")
            layerSummary.categories?.clear()
            // A null parentId makes box start from this layer's root categories.
            layerSummary.categories?.addAll(box(null, unboxedLayerCategories, blockedCategoryIds))
            Timber.d("Resulting top layer categories: ${layerSummary.categories?.size}")
            layerSummary
        }
        return flow
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .asLiveData()
    }

    override suspend fun setSelection(layerSummary: LayerSummary, selected: Boolean) {
        // Writes unconditionally, unlike the id-based overload below.
        dao.insertLayerSelection(LayerSelection(layerSummary.id, selected))
    }

    override suspend fun setSelection(layerId: String, selected: Boolean) {
        val summary = dao.getLayerSummary(layerId)
        val shownAsSelected = summary?.showAsSelected() ?: false
        // A row is written only when the requested state differs from what the summary currently
        // shows. An unknown layerId counts as not selected, so selecting it inserts a row and
        // deselecting it writes nothing.
        if (shownAsSelected != selected) {
            dao.insertLayerSelection(LayerSelection(layerId, selected))
        }
    }

    override suspend fun setSummaries(summaries: List<LayerSummary>) {
        // Summaries are stored as stubs without their categories, which are stored in a separate
        // step below.
        val layerImportFlats = summaries.map {
            LayerSummaryStub(
                id = it.id,
                title = it.title,
                description = it.description,
                geographicArea = it.geographicArea,
                iconUrl = it.iconUrl,
                displayAutomatically = it.displayAutomatically,
                type = it.type,
                detailUrl = it.detailUrl,
                version = it.version,
                minZoom = it.minZoom
            )
        }
        dao.insertAndReplaceLayerSummaries(layerImportFlats)
        val layerCategories: MutableList<LayerCategoryItemStub> = mutableListOf()
        summaries.forEach {
            // Each summary's nested categories are flattened into one list, and a null category
            // list adds nothing.
            layerCategories.addAll(it.categories?.let { categories -> unboxStubs(categories) } ?: emptyList())
        }
        dao.insertAndReplaceLayerCategories(layerCategories)
    }

    override fun getLayerDetails(summary: LayerSummary): LiveData<LayerDetail?> {
        val liveData = LayerDetailLiveData(summary, webService)
        // Every non-null detail the LiveData emits starts a new thread that stores it, and null
        // passes through unchanged.
        return liveData.map { layerDetail -> layerDetail?.also {
            val insertTask = LayerDetailsInsertTask(this, summary, it)
            Thread(insertTask).start()
        } }
    }

    override fun getBlockedCategoryIds(layerId: String): LiveData<List<String>> {
        return dao.getBlockedCategoryIds(layerId)
    }

    override suspend fun hideCategory(layerCategoryItemStub: LayerCategoryItemStub) {
        dao.addHiddenCategory(HiddenLayerCategory(layerCategoryItemStub.layerId, layerCategoryItemStub.id, layerCategoryItemStub.parentId, layerCategoryItemStub.propertyValue))
    }

    override suspend fun showCategory(layerCategoryItemStub: LayerCategoryItemStub) {
        dao.showCategoryAndHideSiblingsIfParentHidden(layerCategoryItemStub)
    }

    override suspend fun getSeenLayerIds(): List<String> {
        return dao.getAllSeenLayers()
    }

    override suspend fun markLayersAsSeen(layerIds: List<String>) {
        dao.setLayersSeen(layerIds.map { SeenLayer(it, Date()) })
    }

    override suspend fun getCategoryForBikeSharingProvider(providerId: String): LayerCategoryItemStub? {
        return dao.getFlatLayerCategoryByBikeSharingProvider(providerId)
    }

    private fun unboxStubs(layerCategoryItems: List<LayerCategoryItem>): List<LayerCategoryItemStub> {
        return layerCategoryItems.flatMap { unbox(it) }
    }

    /**
     * Depth-first with the parent first: for A with children B (which has child C) and D, the
     * result is A, B, C, D, which box can turn back into the tree.
     */
    private fun unbox(item: LayerCategoryItem): List<LayerCategoryItemStub> {
        val result: MutableList<LayerCategoryItemStub> = mutableListOf()
        result.add(item.layerCategoryItem)
        result.addAll(item.children.flatMap { unbox(it) })
        return result
    }

    // Builds the category tree below parentId; a category is hidden when its property value equals or starts with a blocked id.
    private fun box(parentId: String?, stubs: List<LayerCategoryItemStub>, blockedIds: List<String>): List<LayerCategoryItem> {
        val result = mutableListOf<LayerCategoryItem>()
        // Only stubs whose parentId matches sit at this level; each recursive call filters the
        // whole stub list again.
        stubs.filter { stub -> stub.parentId == parentId }.forEach { stub ->
            var visible = true
            // For example, blocked id "x" hides stubs with propertyValue "x" or "x1".
            blockedIds.forEach { blockedId ->
                if (blockedId == stub.propertyValue || stub.propertyValue.startsWith(blockedId)) {
                    visible = false
                    // return@forEach ends only this lambda call, so later blocked ids are still
                    // checked, but nothing sets visible back to true.
                    return@forEach
                }
            }
            // Children are built and kept even under a hidden parent, and each item carries its
            // own visible flag.
            result.add(LayerCategoryItem(stub, box(stub.id, stubs, blockedIds), visible))
        }
        return result
    }
}
