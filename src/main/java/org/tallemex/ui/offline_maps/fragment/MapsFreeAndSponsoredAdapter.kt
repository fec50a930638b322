/*
 * Renders the offline-maps screen as one RecyclerView list: a subscribe banner, section titles,
 * area rows for the user's maps and for sponsored maps, an empty-state block and two action
 * buttons. MapsFreeAndSponsoredAdapterGetItemViewTypeClosure maps each item to an index, and that
 * index both picks the factory in bindings and selects the branch in bindItem. Both area row types
 * go through bindAreaItem. It derives the download state from isDownloaded and percentage. Every
 * click is forwarded to the MapsFreeAndSponsoredAdapterActions callback, so the adapter keeps no
 * state of its own.
 */
package org.tallemex.ui.offline_maps.fragment

import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import coil.load
import org.tallemex.R
import org.tallemex.adapter.GenericAdapter
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ItemAreaBinding
import org.tallemex.databinding.ItemMapsFreeAndSponsoredButtonActionBinding
import org.tallemex.databinding.ItemMapsFreeAndSponsoredSectionTitleBinding
import org.tallemex.databinding.ItemMapsFreeAndSponsoredYourMapsEmptyBinding
import org.tallemex.databinding.ItemMapsSubscribeBannerBinding
import org.tallemex.model.MergedAreaInfo
import org.koin.java.KoinJavaComponent.inject

/**
 * The generic T is matched back to concrete item classes by casts in bindItem, so the list should
 * only hold items that the view-type closure maps to indices 0 to 6.
 */
class MapsFreeAndSponsoredAdapter<T>(
    diffUtil: DiffUtil.ItemCallback<T>,
    private val mapsFreeAndSponsoredAdapterActions: MapsFreeAndSponsoredAdapterActions,
    private val owner: Fragment
) : GenericAdapter<T>(diffUtil) {

    /**
     * Both components are resolved lazily from Koin on first access; featureComponent only decides
     * whether the expiration date is shown.
     */
    private val featureComponent: FeatureFlagComponent by inject(FeatureFlagComponent::class.java)
    private val formattingComponent: FormattingComponent by inject(FormattingComponent::class.java)

    /**
     * The position in this list is the view type, so types 2 and 5 both inflate ItemAreaBinding,
     * and types 4 and 6 both inflate the button layout. The fragment's view is cast to ViewGroup
     * as the parent, so it must exist when rows are created.
     */
    override val bindings: List<() -> ViewBinding> = listOf(
        { ItemMapsSubscribeBannerBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemMapsFreeAndSponsoredSectionTitleBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemAreaBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemMapsFreeAndSponsoredYourMapsEmptyBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemMapsFreeAndSponsoredButtonActionBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemAreaBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) },
        { ItemMapsFreeAndSponsoredButtonActionBinding.inflate(owner.layoutInflater, owner.view as ViewGroup, false) }
    )

    /**
     * This closure must return indices that line up with the order of bindings above, or the casts
     * in bindItem will fail.
     */
    override val getItemViewType: (T) -> Int = MapsFreeAndSponsoredAdapterGetItemViewTypeClosure

    /**
     * Each branch casts the binding and the item to the types implied by viewType; a mismatch
     * throws ClassCastException at bind time.
     */
    override val bindItem: (item: T, binding: ViewBinding, viewType: Int) -> Unit =
        { item, binding, viewType ->
            when (viewType) {
                0 -> {
                    binding as ItemMapsSubscribeBannerBinding

                    binding.title.setText(R.string.offline_maps_subscription_hint_title)
                    binding.msg.setText(R.string.offline_maps_subscription_hint_description)
                    binding.holderIv.setImageResource(R.drawable.ic_download_maps_free_and_sponsored)

                    binding.subscribeView.setOnClickListener { mapsFreeAndSponsoredAdapterActions.subscribeBannerClicked() }
                }
                1 -> {
                    binding as ItemMapsFreeAndSponsoredSectionTitleBinding
                    // When the fragment is detached the context is null, and the title is then set
                    // to null text.
                    binding.tvTitle.text = owner.context?.getString((item as MapsFreeAndSponsoredSectionTitle).title)
                }
                2 -> {
                    binding as ItemAreaBinding
                    item as MapsFreeAndSponsoredYourMapsItem
                    bindAreaItem(binding, item.mergedAreaUiWrapper)
                }
                3 -> {
                    binding as ItemMapsFreeAndSponsoredYourMapsEmptyBinding
                    item as MapsFreeAndSponsoredYourMapsIsEmptyItem
                    binding.noMapsTitleTV.text = owner.context?.getString(item.title)
                    binding.noMapsDescriptionTV.text = owner.context?.getString(item.text)
                }
                4 -> {
                    binding as ItemMapsFreeAndSponsoredButtonActionBinding
                    binding.btnAction.setText(R.string.offline_maps_download_button)
                    binding.btnAction.setOnClickListener {
                        mapsFreeAndSponsoredAdapterActions.selectAreaButtonClicked()
                    }
                }
                5 -> {
                    binding as ItemAreaBinding
                    item as MapsFreeAndSponsoredSponsoredMapsItem
                    bindAreaItem(binding, item.mergedAreaUiWrapper)
                }
                6 -> {
                    binding as ItemMapsFreeAndSponsoredButtonActionBinding
                    binding.btnAction.setText(R.string.offline_maps_no_maps_button)
                    binding.btnAction.setOnClickListener {
                        mapsFreeAndSponsoredAdapterActions.goToSponsoredAreasButtonClicked()
                    }
                }
            }
        }

    /**
     * Binds one area row. It sets the name, the progress or the size text, the image and the
     * action button, all from mergedAreaUiWrapper.area.
     */
    private fun bindAreaItem(binding: ItemAreaBinding, mergedAreaUiWrapper: MergedAreaUiWrapper) {
        val areaInfo = mergedAreaUiWrapper.area
        binding.separator.visibility = if (mergedAreaUiWrapper.showSeparator) View.VISIBLE else View.GONE

        val percentage = areaInfo.percentage

        // Freemium areas replace the name with a fixed title. Custom and sponsored areas only get
        // a hint, which appears only when the name is empty.
        binding.nameTV.text = areaInfo.name
        if (areaInfo.isFreemiumArea) {
            binding.nameTV.setText(R.string.offline_maps_freemium_single_title)
        } else if (areaInfo.isCustomArea) {
            binding.nameTV.setHint(R.string.offline_maps_custom_single_title)
        } else {
            binding.nameTV.setHint(R.string.offline_maps_sponsored_single_title)
        }

        // show progress bar while downloading
        val isDownloading = areaInfo.isDownloaded && (percentage == null || percentage < 100)
        // Exactly one of descriptionTV or the status/progress pair is visible. For example,
        // isDownloaded true with percentage 45 shows progress, and percentage 100 shows the size
        // text.
        binding.descriptionTV.isVisible = !isDownloading
        binding.tvDownloadStatus.isVisible = isDownloading
        binding.progressIndicator.isVisible = isDownloading
        if (isDownloading) {
            // A null percentage or a value of 1 or less counts as just started: the spinner is
            // indeterminate and the "starting" text is shown.
            if (percentage == null || percentage <= 1) {
                binding.progressIndicator.isIndeterminate = true
                binding.tvDownloadStatus.setText(R.string.notification_download_starting)
            } else { // downloading
                binding.progressIndicator.isIndeterminate = false
                // The progress value is posted so it is applied after the indicator's pending
                // layout and mode change, with animation.
                binding.progressIndicator.post {
                    binding.progressIndicator.setProgressCompat(percentage, true)
                }
                binding.progressIndicator.max = 100
                binding.tvDownloadStatus.text = owner.context?.getString(R.string.offline_maps_subscription_download, percentage.toString())
            }
        }

        // update size and date
        val size = areaInfo.estimatedSize ?: 0L
        // A missing estimated size is formatted as 0 bytes.
        val downloadInfo = StringBuilder(Formatter.formatFileSize(owner.context, size))
        // The expiry suffix needs both an expiresOn date and the feature flag to be on.
        if (areaInfo.expiresOn != null && featureComponent.showOfflineMapExpiration()) downloadInfo.append(" • ${owner.context?.getString(R.string.offline_maps_download_expires, formattingComponent.formatAsTrackDate(areaInfo.expiresOn))}")
        binding.descriptionTV.text = downloadInfo.toString()

        // Without an image URL the thumbnail is excluded from accessibility, so screen readers
        // skip it.
        if (areaInfo.imageUrl == null) {
            binding.areaIV.contentDescription = ""
            binding.areaIV.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            binding.areaIV.contentDescription = areaInfo.name
            binding.areaIV.load(areaInfo.imageUrl)
            binding.areaIV.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        // set up action button
        with(binding.actionIV) {
            // There are three button states. Not downloaded shows a download button. A finished
            // download (percentage 100 or more) shows a More menu. Anything else, meaning in
            // progress, shows a cancel button.
            if (!areaInfo.isDownloaded) {
                setImageResource(R.drawable.ic_download)

                setOnClickListener { mapsFreeAndSponsoredAdapterActions.download(areaInfo) }
                contentDescription = context?.getString(R.string.freemium_new_offline_button)
            } else if (percentage != null && percentage >= 100) { // More button
                setImageResource(R.drawable.ic_more_24)
                setOnClickListener { view ->
                    if (view == null) return@setOnClickListener

                    // The popup is themed through this wrapper with the Text_Default style rather
                    // than the view's own theme.
                    val wrapper = ContextThemeWrapper(context, R.style.Text_Default)
                    PopupMenu(wrapper, view).apply {
                        inflate(R.menu.offline_areas_popmenu)

                        // Returning true marks the menu click as handled; ids not listed fall
                        // through as unhandled.
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.deleteMap -> {
                                    mapsFreeAndSponsoredAdapterActions.delete(areaInfo)
                                    true
                                }
                                R.id.renameMap -> {
                                    mapsFreeAndSponsoredAdapterActions.rename(areaInfo)
                                    true
                                }
                                R.id.updateMap -> {
                                    mapsFreeAndSponsoredAdapterActions.update(areaInfo)
                                    true
                                }
                                else -> false
                            }
                        }

                        // Rename is offered only for custom areas; delete and update stay visible
                        // for every finished area.
                        menu.findItem(R.id.renameMap).isVisible = areaInfo.isCustomArea
                        show()
                    }
                }
                contentDescription = context?.getString(R.string.all_more)
            } else {
                setImageResource(R.drawable.ic_close_24)
                setOnClickListener { mapsFreeAndSponsoredAdapterActions.cancelDownload(areaInfo) }
                contentDescription = context?.getString(R.string.all_cancel)
            }
        }
    }

    /**
     * Passes a long-pressed area to the debug hook on the actions interface and returns true, so
     * the long press is consumed.
     */
    private fun onItemLongClick(adapter: MapsFreeAndSponsoredAdapter<*>, item: MergedAreaInfo, view: View): Boolean {
        adapter.mapsFreeAndSponsoredAdapterActions.onlyDebugLongClickOnItem(item)
        return true
    }
}
