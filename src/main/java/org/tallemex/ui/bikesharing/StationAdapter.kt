/*
 * Shows a bike-sharing list made of three kinds of rows: stations, section headers and an overview
 * summary. Each row's view holder is chosen by the runtime class of its item. Callers push data
 * through submitData, which records the pick-up or drop-off mode before handing the list to
 * ListAdapter. Every overview and station bind then reads that shared mode through withStationMode
 * to decide whether bike counts or dock counts appear. Holders reset their views at the start of
 * each bind because rows are recycled, and a tap on a station's choose chip is passed back through
 * onChooseClick.
 */
package org.tallemex.ui.bikesharing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.databinding.ItemBikeSharingHeaderBinding
import org.tallemex.databinding.ItemBikeSharingOverviewBinding
import org.tallemex.databinding.ItemBikeSharingStationBinding
import org.tallemex.model.StationMode

class StationAdapter(
    private val formattingComponent: FormattingComponent,
    private val onFavClick: (StationItem) -> Unit,
    private val onChooseClick: (StationItem) -> Unit
) : ListAdapter<Any, ViewHolder>(StationAdapterDiffUtil()) {

    /**
     * Shared by every holder. It must be set by submitData before any row is bound, since reading
     * a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var stationMode: StationMode

    /**
     * Submits a new list.
     *
     * @param data first: [StationMode], second: list of [StationItem], or both [HeaderItem] and [OverviewItem], or null, third: whether to clear the adapter first
     */
    fun submitData(data: Triple<StationMode, List<Any>?, Boolean>) {
        // The mode is stored before any list is submitted, so binds that follow this call see the
        // new mode.
        stationMode = data.first

        // When the flag is set, the adapter is first emptied and fully invalidated, so the new
        // list is not matched against the rows currently shown.
        if (data.third) {
            submitList(emptyList())
            notifyDataSetChanged()
        }

        // A null list is accepted by ListAdapter and leaves the adapter with no rows.
        submitList(data.second)
    }

    /**
     * Runs exactly one of the two lambdas, chosen by the current mode. Any other StationMode value
     * runs neither, so the holder keeps the defaults set by its clear().
     */
    private fun withStationMode(pickUp: () -> Unit, dropOff: () -> Unit) {
        when (stationMode) {
            StationMode.PICK_UP -> {
                pickUp.invoke()
            }
            StationMode.DROP_OFF -> {
                dropOff.invoke()
            }
            else -> {
                // no op
            }
        }
    }

    /**
     * The viewType comes from getItemViewType. An unknown value throws rather than producing an
     * empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            STATION -> {
                return StationHolder(
                    ItemBikeSharingStationBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onFavClick,
                    onChooseClick
                )
            }
            HEADER -> {
                return HeaderHolder(
                    ItemBikeSharingHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            OVERVIEW -> {
                return OverviewHolder(
                    ItemBikeSharingOverviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The type is decided by the item's class. Any object other than these three classes throws,
     * so every submitted list may contain only these item types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StationItem -> STATION
            is HeaderItem -> HEADER
            is OverviewItem -> OVERVIEW
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The casts are safe only because getItemViewType gave this position the matching holder. An
     * item of any other class is left unbound here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is StationItem -> (holder as StationHolder).bind(item, formattingComponent)
            is HeaderItem -> (holder as HeaderHolder).bind(item)
            is OverviewItem -> (holder as OverviewHolder).bind(item, formattingComponent)
        }
    }

    inner class HeaderHolder(
        private val binding: ItemBikeSharingHeaderBinding
    ) : ViewHolder(binding.root) {

        /**
         * The title is a string resource id, resolved against the row's context.
         */
        fun bind(item: HeaderItem) {
            binding.tvTitle.text = itemView.context.getString(item.title)
        }
    }

    inner class OverviewHolder(
        private val binding: ItemBikeSharingOverviewBinding
    ) : ViewHolder(binding.root) {

        /**
         * Restores the default layout, with walking time, bike and station counts visible and
         * docks hidden. bind then hides whatever does not apply to the current item and mode.
         */
        private fun clear() {
            binding.apply {
                tvWalkingTimeTwo.visibility = View.VISIBLE
                tvBikeCount.visibility = View.VISIBLE
                tvStationCount.visibility = View.VISIBLE
                tvDockCount.visibility = View.GONE
            }
        }

        fun bind(item: OverviewItem, formattingComponent: FormattingComponent) {
            clear() // views are recycled

            with(binding) {
                // The title is shown upper-cased.
                tvTitle.text = itemView.context.getString(item.title).uppercase()

                // A row with no walking time hides that line instead of showing stale text.
                if (item.formattedWalkingTime != null) {
                    tvWalkingTimeTwo.text = item.formattedWalkingTime
                } else {
                    tvWalkingTimeTwo.visibility = View.GONE
                }

                // In pick-up mode, station and bike counts are shown, and a null bike count is
                // shown as 0, which also selects the plural form for 0. In drop-off mode, both are
                // hidden and only the dock count is shown.
                withStationMode(
                    pickUp = {
                        tvStationCount.text = itemView.resources.getQuantityString(
                            R.plurals.bike_sharing_number_of_stations,
                            item.stations,
                            formattingComponent.formatAsInteger(item.stations)
                        )
                        tvBikeCount.text = itemView.resources.getQuantityString(
                            R.plurals.bike_sharing_number_of_bikes,
                            item.availableBikes ?: 0,
                            formattingComponent.formatAsInteger(item.availableBikes ?: 0)
                        )
                    },
                    dropOff = {
                        tvBikeCount.visibility = View.GONE
                        tvStationCount.visibility = View.GONE
                        tvDockCount.visibility = View.VISIBLE
                        tvDockCount.text = itemView.resources.getQuantityString(
                            R.plurals.bike_sharing_number_of_docks,
                            item.availableDocks ?: 0,
                            formattingComponent.formatAsInteger(item.availableDocks ?: 0)
                        )
                    }
                )
            }
        }
    }

    inner class StationHolder(
        private val binding: ItemBikeSharingStationBinding,
        private val onFavClick: (StationItem) -> Unit,
        private val onChooseClick: (StationItem) -> Unit
    ) : ViewHolder(binding.root), View.OnClickListener {

        /**
         * Besides restoring visibility, this cancels any pending Coil request on the icon, so an
         * image still loading for the previous item does not land in the recycled view.
         */
        private fun clear() {
            binding.apply {
                tvBikeCount.visibility = View.VISIBLE
                tvDockCount.visibility = View.VISIBLE
                llStatsContainer.visibility = View.VISIBLE
                tvWalkingTimeOne.visibility = View.VISIBLE
                tvWalkingTimeTwo.visibility = View.VISIBLE

                CoilUtils.dispose(ivIcon)
            }
        }

        fun bind(item: StationItem, formattingComponent: FormattingComponent) {
            clear() // views are recycled

            with(binding) {
                ivIcon.load(item.iconUrl)
                tvTitle.text = item.title
                separator.isVisible = item.showSeparator

                // The walking time can appear twice. The first view depends only on the walking
                // time, while the second sits inside the stats block.
                if (item.formattedWalkingTime != null) {
                    tvWalkingTimeOne.text = item.formattedWalkingTime
                } else {
                    tvWalkingTimeOne.visibility = View.GONE
                }

                // A null freeFloating counts the same as false: the row is treated as a docked
                // station and shows its stats. Only true hides the whole stats container.
                if (item.freeFloating != true) {
                    if (item.formattedWalkingTime != null) {
                        tvWalkingTimeTwo.text = item.formattedWalkingTime
                    } else {
                        tvWalkingTimeTwo.visibility = View.GONE
                    }

                    // The two modes are mirror images. Pick-up hides docks and shows bikes, for
                    // example bikeCount 3 gives the plural form for 3 with formatted "3". Drop-off
                    // hides bikes and shows docks, with null shown as 0.
                    withStationMode(
                        pickUp = {
                            tvDockCount.visibility = View.GONE
                            tvBikeCount.text = itemView.resources.getQuantityString(
                                R.plurals.bike_sharing_number_of_bikes,
                                item.bikeCount ?: 0,
                                formattingComponent.formatAsInteger(item.bikeCount ?: 0)
                            )
                        },
                        dropOff = {
                            tvBikeCount.visibility = View.GONE
                            tvDockCount.text = itemView.resources.getQuantityString(
                                R.plurals.bike_sharing_number_of_docks,
                                item.dockCount ?: 0,
                                formattingComponent.formatAsInteger(item.dockCount ?: 0)
                            )
                        }
                    )
                } else {
                    llStatsContainer.visibility = View.GONE
                }

                // The holder itself is the listener, so which item a click refers to is decided
                // when the click happens, not when the row is bound.
                chipChoose.setOnClickListener(this@StationHolder)
            }
        }

        override fun onClick(view: View?) {
            if (view == null) return
            when (view.id) {
                binding.chipChoose.id -> {
                    // Reads the item at the holder's current layout position when the click
                    // happens. The cast relies on that position still holding a StationItem.
                    onChooseClick.invoke(getItem(layoutPosition) as StationItem)
                }
            }
        }
    }
}
