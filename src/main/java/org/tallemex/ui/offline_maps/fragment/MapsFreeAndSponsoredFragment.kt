/*
 * Lists free and sponsored offline map areas in a RecyclerView and turns the adapter's callbacks
 * into analytics events plus downloads, renames, deletes, cancellations or screen changes. The
 * list comes from the screen LiveData of MapsFreeAndSponsoredViewModel. A download prompt opens
 * whenever OfflineMapsViewModel publishes non-null area details. Koin shares both view models with
 * the host activity. Every download path ends in startDownloadFlow, so it needs a live view.
 */
package org.tallemex.ui.offline_maps.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents.OfflineMaps
import org.tallemex.databinding.FragmentOnlyRvBinding
import org.tallemex.model.DownloadedArea
import org.tallemex.model.MergedAreaInfo
import org.tallemex.model.toDownloadedArea
import org.tallemex.ui.dialog.DownloadFreeMapDialog
import org.tallemex.ui.dialog.ShowDialogInterface
import org.tallemex.ui.offline_maps.activity.AreaSelectorActivity
import org.tallemex.ui.offline_maps.activity.OfflineMapsViewModel
import org.tallemex.ui.shop.ShopActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class MapsFreeAndSponsoredFragment
    : Fragment(), MapsFreeAndSponsoredAdapterActions
{

    internal val mfsvm: MapsFreeAndSponsoredViewModel by sharedViewModel()
    private val offlineMapsViewModel: OfflineMapsViewModel by sharedViewModel()

    // Lazy, so requireContext runs only once attached; the single dialog is reused for each
    // emitted area, and confirming logs the prompt before starting the download.
    private val downloadDialog by lazy {
        DownloadFreeMapDialog(requireContext()) { area ->
            mfsvm.analyticsComponent.trackEvent(OfflineMaps.downloadPrompted(area.id))
            startDownloadFlow(area.toDownloadedArea(), area.estimatedSize)
        }
    }

    private var _binding: FragmentOnlyRvBinding? = null
    // Valid only between onCreateView and onDestroyView; any access outside that window throws on
    // the null binding.
    private val binding get() = _binding!!

    private val viewAdapter = MapsFreeAndSponsoredAdapter(
        MapsFreeAndSponsoredDiffUtil(),
        this,
        this,
    )

    internal fun showDialog(dialog: ShowDialogInterface) {
        // Switches to Main so callers on background dispatchers can show dialogs; the job is
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            dialog.show()
        }
    }

    internal fun startDownloadFlow(area: DownloadedArea, estimatedSize: Long?) {
        // viewLifecycleOwner throws when no view exists, and the launched closure is cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.Default,
            block = MapsFreeAndSponsoredFragmentStartDownloadFlowClosure(estimatedSize, area, this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentOnlyRvBinding.inflate(layoutInflater)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Zero change duration redraws updated rows without a cross-fade.
        binding.rvLayouts.itemAnimator?.changeDuration = 0
        binding.rvLayouts.adapter = viewAdapter
        binding.rvLayouts.setHasFixedSize(true)

        mfsvm.screen.observe(viewLifecycleOwner) { screenModel ->
            viewAdapter.submitList(screenModel)
        }

        offlineMapsViewModel.downloadableAreaDetails.observe(viewLifecycleOwner) {
            Timber.d("Should show the download dialog: ${it?.id} (${it?.name})")
            // A null emission means nothing to prompt, so the dialog stays hidden.
            if (it == null) return@observe
            downloadDialog.showIfAllowed(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is gone stops the fragment from holding on to
        // destroyed views.
        _binding =  null
    }

    override fun subscribeBannerClicked() {
        mfsvm.trackEvent(OfflineMaps.subscriptionBannerClick())
        startActivity(Intent(requireContext(), ShopActivity::class.java))
    }

    override fun selectAreaButtonClicked() {
        mfsvm.trackEvent(OfflineMaps.goToAreaSelection())
        startActivity(Intent(requireContext(), AreaSelectorActivity::class.java))
    }

    override fun goToSponsoredAreasButtonClicked() {
        mfsvm.trackEvent(OfflineMaps.goToSponsoredAreas())
        // Finishing with RESULT_OK hands control back to whatever started this activity.
        requireActivity().apply {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun download(item: MergedAreaInfo) {
        mfsvm.trackEvent(OfflineMaps.download(item.id))
        startDownloadFlow(item.toDownloadedArea(), item.estimatedSize)
    }

    override fun update(item: MergedAreaInfo) {
        mfsvm.trackEvent(OfflineMaps.update(item.id))
        startDownloadFlow(item.toDownloadedArea(), item.estimatedSize)
    }

    override fun rename(item: MergedAreaInfo) {
        GenericRenameDialog(requireContext(), R.string.offline_maps_subscription_rename_title) {
            mfsvm.trackEvent(OfflineMaps.rename(item.id))
            mfsvm.renameItem(item, it)
        }.show()
    }

    override fun delete(item: MergedAreaInfo) {
        mfsvm.trackEvent(OfflineMaps.delete(item.id))
        mfsvm.deleteItem(item)
    }

    override fun cancelDownload(item: MergedAreaInfo) {
        // Uses the fragment's scope, not the view's, so cancellation still completes if only the
        // view is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            mfsvm.trackEvent(OfflineMaps.cancel(item.id))
            mfsvm.cancelDownload(item)
        }
    }

    override fun onlyDebugLongClickOnItem(item: MergedAreaInfo) {
        // Builds a fresh dialog per long click; when getArea returns null nothing is shown, and
        // confirming downloads the clicked item rather than the dialog's area.
        viewLifecycleOwner.lifecycleScope.launch {
            mfsvm.getArea(item.id)?.let {
                DownloadFreeMapDialog(requireContext()) { area ->
                    mfsvm.trackEvent(OfflineMaps.download(item.id))
                    startDownloadFlow(item.toDownloadedArea(), item.estimatedSize)
                }.showIfAllowed(it)
            }
        }

    }
}
