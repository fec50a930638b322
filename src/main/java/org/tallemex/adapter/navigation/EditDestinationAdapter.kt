/*
 * Shows the stops of a route as an editable, reorderable RecyclerView list, with an optional
 * placeholder row and optional pick-up and drop-off sharing-station rows. Which adapter position
 * holds which row, the item count, and which actions each stop row offers are all decided by the
 * current strategy object; the adapter holds the data and draws rows from it. Each setter compares
 * against the current value and skips redrawing when nothing changed. User taps are forwarded to
 * the callback, which must be assigned before any bound row is tapped.
 */
package org.tallemex.adapter.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.tallemex.R
import org.tallemex.databinding.ItemEditDestinationBikesharingBinding
import org.tallemex.model.RoutingStop
import org.tallemex.model.SearchResultItem
import org.tallemex.model.StationBindingInfo
import org.tallemex.model.StationMode
import timber.log.Timber

class EditDestinationAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned copy of the stops; adapter positions are mapped onto it through the strategy, so an
     * adapter position is not in general an index into this list.
     */
    private val destinations = mutableListOf<RoutingStop>()

    /**
     * Starts as the standard strategy and is replaced only through the isInBikeSharingMode setter.
     */
    private var strategy: EditDestinationAdapterStrategy = StandardEditDestinationAdapterStrategy()
    /**
     * Parsed with Color.parseColor at bind time, so it must be in a format that method accepts,
     * such as "#RRGGBB"; null falls back to backgroundWhite.
     */
    private var bikeSharingColor: String? = null

    fun setBikeSharingColor(color: String?) {
        if (color == bikeSharingColor) {
            return
        }

        bikeSharingColor = color

        // The colour tints every station row, so all rows are redrawn.
        notifyDataSetChanged()
    }

    /**
     * The station mode currently being picked; a station row whose mode equals this one is drawn
     * in its active state.
     */
    private var bikeSharingMode: StationMode? = null

    fun setStationMode(mode: StationMode?) {
        if (mode == bikeSharingMode) {
            return
        }

        bikeSharingMode = mode

        notifyDataSetChanged()
    }

    /**
     * Swapping the strategy can change the item count and every position mapping, so any caller
     * must follow a change with a full refresh, as setBikeSharingModeEnabled does.
     */
    private var isInBikeSharingMode = false
        set(value) {
            field = value
            strategy = if (value) BikeSharingEditDestinationAdapterStrategy() else StandardEditDestinationAdapterStrategy()
        }

    /**
     * Read inside click listeners at tap time, so it must be set before the user taps a row;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var callback: EditDestinationCallback

    private var pickUpStation: SearchResultItem? = null

    fun setPickUpStation(station: SearchResultItem?) {
        if (pickUpStation == station) {
            return
        }

        pickUpStation = station

        // Only the pick-up row is redrawn; when the strategy reports no pick-up position, nothing
        // is notified.
        val adapterPosition = strategy.getPickupAdapterPosition()
        if (adapterPosition != null) {
            notifyItemChanged(adapterPosition)
        }
    }

    private var returnStation: SearchResultItem? = null

    fun setReturnStation(station: SearchResultItem?) {
        if (returnStation == station) {
            return
        }

        returnStation = station

        // The return row's position depends on both the total item count and the stop count, so
        // both are passed.
        val adapterPosition = strategy.getReturnAdapterPosition(adapterSize = itemCount, stopCount = destinations.size)
        if (adapterPosition != null) {
            notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Only changes the colour of the add-stop action, to premiumDark when false.
     */
    private var mayUsePremiumFeatures = false

    fun setBikeSharingModeEnabled(enabled: Boolean) {
        if (isInBikeSharingMode == enabled) {
            return
        }

        // The flag, and with it the strategy, is switched before notifying so the RecyclerView
        // reads the new item count and positions.
        isInBikeSharingMode = enabled

        notifyDataSetChanged()
    }

    fun setStops(stops: List<RoutingStop>, mayUsePremiumFeatures: Boolean) {
        destinations.clear()
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not show here.
        destinations.addAll(stops)
        this.mayUsePremiumFeatures = mayUsePremiumFeatures
        notifyDataSetChanged()
    }

    fun isDraggable(holder: RecyclerView.ViewHolder): Boolean {
        // bindingAdapterPosition is -1 for a holder not currently bound; it is passed to the
        // strategy unchanged.
        return strategy.showDragHandle(holder.bindingAdapterPosition, itemCount, destinations.size)
    }

    /**
     * Returns -1 when the position holds no stop (for example a station or placeholder row);
     * indexOf returns the first equal stop, so with duplicate equal stops the earliest index is
     * returned.
     */
    fun getStopIndexFromAdapterIndex(adapterIndex: Int): Int {
        val stop = strategy.getStopForAdapterPosition(adapterIndex, destinations, itemCount)
        return if (stop == null) {
            -1
        } else {
            destinations.indexOf(stop)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Checked in this order, so if two strategy positions coincide the pick-up type wins, then
        // drop-off, then placeholder.
        return if (strategy.getPickupAdapterPosition() == position) {
            TYPE_PICK_UP
        } else if (strategy.getReturnAdapterPosition(itemCount, destinations.size) == position) {
            TYPE_DROP_OFF
        } else if (strategy.getPlaceholderAdapterPosition(itemCount, destinations.size) == position) {
            TYPE_PLACEHOLDER
        } else TYPE_DEFAULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DEFAULT -> {
                EditDestinationViewHolder(getView(parent, R.layout.item_edit_destination))
            }

            TYPE_PLACEHOLDER -> {
                DefaultViewHolder(getView(parent, R.layout.item_edit_destination_placeholder))
            }

            // Pick-up and drop-off rows share one layout and holder class; onBindStation tells
            // them apart by position.
            TYPE_PICK_UP -> {
                SharingStationViewHolder(getView(parent, R.layout.item_edit_destination_bikesharing))
            }

            TYPE_DROP_OFF -> {
                SharingStationViewHolder(getView(parent, R.layout.item_edit_destination_bikesharing))
            }

            else -> {
                // Only the four type constants are produced by getItemViewType, so any other value
                // is rejected here.
                throw IllegalArgumentException("Cannot have a view type of $viewType")
            }
        }
    }

    private fun getView(parent: ViewGroup, layout: Int): View {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, which onCreateViewHolder chose from the view type.
        if (holder is DefaultViewHolder) {
            onBindPlaceholder(holder)
        } else if (holder is EditDestinationViewHolder) {
            onBindDestination(holder, position)
        } else if (holder is SharingStationViewHolder) {
            onBindStation(holder, position)
        }
    }

    private fun onBindPlaceholder(placeholderViewHolder: DefaultViewHolder) {
        // Tapping the placeholder row does the same as the add-stop action.
        placeholderViewHolder.rlLocationContainer.setOnClickListener { callback.onAddClicked() }
    }

    private fun onBindStation(stationViewHolder: SharingStationViewHolder, position: Int) {
        val pickupAdapterPosition = strategy.getPickupAdapterPosition()
        // Any station row not at the pick-up position is treated as the drop-off row.
        if (pickupAdapterPosition != null && position == pickupAdapterPosition) {
            onBindStation(stationViewHolder, getStationBindingInfo(StationMode.PICK_UP))
        } else {
            onBindStation(stationViewHolder, getStationBindingInfo(StationMode.DROP_OFF))
        }
    }

    private fun RecyclerView.ViewHolder.getContext(): Context = itemView.context

    private fun getBikeSharingColorDefault(context: Context): Int {
        return bikeSharingColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(context, R.color.backgroundWhite)
    }

    private fun getBikeSharingColorActive(context: Context): Int {
        // 153 out of 255 makes the active background about 60 percent opaque (153 / 255 = 0.6).
        return ColorUtils.setAlphaComponent(getBikeSharingColorDefault(context), 153)
    }

    private fun getBikeSharingColorEmpty(context: Context): Int {
        return ContextCompat.getColor(context, R.color.colorInactiveBackground)
    }

    /**
     * Bundles the mode, selected station, icon and the active and empty texts, so one bind routine
     * serves both station rows.
     */
    private fun getStationBindingInfo(mode: StationMode): StationBindingInfo {
        return if (mode == StationMode.PICK_UP) {
            StationBindingInfo(StationMode.PICK_UP, pickUpStation, R.drawable.ic_navi_bs_pickup, R.string.routing_bs_pickup_active, R.string.routing_bs_pickup_empty)
        } else {
            StationBindingInfo(StationMode.DROP_OFF, returnStation, R.drawable.ic_navi_bs_return, R.string.routing_bs_return_active, R.string.routing_bs_return_empty)
        }
    }

    private fun onBindStation(stationViewHolder: SharingStationViewHolder, info: StationBindingInfo) {
        val context = stationViewHolder.getContext()

        stationViewHolder.binding.ivIcon.setImageResource(info.iconRes)

        // Active is tested before emptiness, so a row in picker mode shows its active text even
        // when a station is already selected.
        val isActive = bikeSharingMode == info.mode

        if (isActive) {
            stationViewHolder.binding.tvDestination.setText(info.activeRes)
            val activeColor = ContextCompat.getColor(context, R.color.white)
            stationViewHolder.binding.ivIcon.imageTintList = ColorStateList.valueOf(activeColor)
            stationViewHolder.binding.tvDestination.setTextColor(activeColor)
            stationViewHolder.binding.background.setBackgroundColor(getBikeSharingColorActive(context))
        } else if (info.station == null) {
            stationViewHolder.binding.tvDestination.setText(info.emptyRes)
            val color = ContextCompat.getColor(context, R.color.colorInactiveForeground)
            stationViewHolder.binding.ivIcon.imageTintList = ColorStateList.valueOf(color)
            stationViewHolder.binding.tvDestination.setTextColor(color)
            stationViewHolder.binding.background.setBackgroundColor(getBikeSharingColorEmpty(context))
        } else {
            stationViewHolder.binding.tvDestination.text = info.station.title
            val color = ContextCompat.getColor(context, R.color.white)
            stationViewHolder.binding.ivIcon.imageTintList = ColorStateList.valueOf(color)
            stationViewHolder.binding.tvDestination.setTextColor(color)
            stationViewHolder.binding.background.setBackgroundColor(getBikeSharingColorDefault(context))
        }

        // INVISIBLE rather than GONE keeps the row's layout width stable; the clear button is
        // hidden only for an empty, inactive row.
        stationViewHolder.binding.ivClear
            .visibility = if (info.station == null && !isActive) View.INVISIBLE else View.VISIBLE
        stationViewHolder.binding.ivClear.setOnClickListener {
            // On an active row the button leaves picker mode; otherwise it clears that mode's
            // station.
            if (isActive) {
                callback.onClearPickerMode()
            } else {
                callback.onClearBikeSharing(info.mode)
            }
        }
        stationViewHolder.binding.rlLocationContainer.setOnClickListener {
            // Null is passed for the row already being picked, otherwise the row's mode.
            if (isActive) {
                callback.onEditBikeSharing(null)
            } else {
                callback.onEditBikeSharing(info.mode)
            }
        }
    }

    private fun onBindDestination(destinationViewHolder: EditDestinationViewHolder, position: Int) {
        val stop = strategy.getStopForAdapterPosition(position, destinations, itemCount)
        // Only reached if the strategy classified this position as a stop row but returns no stop
        // for it; the row is then left unbound.
        if (stop == null) {
            // This case should actually never occur.
            val e = Exception("Did not find a stop, even though the view type was DEFAULT.")
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.w("Did not find a stop, even though the view type was DEFAULT.")
            return
        }

        if (stop.isCurrentLocation) {
            destinationViewHolder.tvDestination.text =
                destinationViewHolder.itemView.context.getString(R.string.navigation_poi_current_location)
        } else {
            destinationViewHolder.tvDestination.text = stop.name
        }

        // Reset every bind because a recycled holder may still show a label from an intermediate
        // stop; only the intermediate branch below shows it again.
        destinationViewHolder.tvStopLabel.visibility = View.GONE

        // Icon priority: current location, then start, then final stop, else an intermediate stop
        // with the strategy's label.
        if (stop.isCurrentLocation) {
            destinationViewHolder.ivIcon.setImageResource(R.drawable.ic_current_location_flat_padded)
        } else if (strategy.isStartStop(position, destinations.size)) {
            destinationViewHolder.ivIcon.setImageResource(R.drawable.ic_marker_start)
        } else if (strategy.isFinalStop(position, itemCount, destinations.size)) {
            destinationViewHolder.ivIcon.setImageResource(R.drawable.ic_marker_end)
        } else {
            destinationViewHolder.ivIcon.setImageResource(R.drawable.ic_map_intermediate_stop_unsaturated_padded)
            destinationViewHolder.tvStopLabel.visibility = View.VISIBLE
            destinationViewHolder.tvStopLabel.text = strategy.getIntermediateStopLabel(position)
        }

        destinationViewHolder.ivDrag.visibility = if (strategy.showDragHandle(position, itemCount, destinations.size)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val colorRes = if (mayUsePremiumFeatures) {
            R.color.colorTextDefault
        } else {
            R.color.premiumDark
        }

        // At most one action is shown, in the order swap, add, delete; the add icon alone follows
        // mayUsePremiumFeatures.
        if (strategy.showSwap(position, destinations.size)) {
            destinationViewHolder.ivAction.apply(
                color = R.color.colorTextDefault,
                imageRes = R.drawable.ic_switch_24,
                contentDescription = context.getString(R.string.navigation_swap_destination),
                action = { handleSwap() }
            )
        } else if (strategy.showAddAction(position, destinations.size)) {
            destinationViewHolder.ivAction.apply(
                color = colorRes,
                imageRes = R.drawable.ic_add_24,
                contentDescription = context.getString(R.string.navigation_edit_add_stop),
                action = { handleAddition() }
            )
        } else if (strategy.showDeletion(position, itemCount, destinations.size)) {
            destinationViewHolder.ivAction.apply(
                color = R.color.colorTextDefault,
                imageRes = R.drawable.ic_close_24,
                contentDescription = context.getString(R.string.navigation_remove_stop),
                action = { handleDeletion(stop) }
            )
        } else {
            // Hidden but keeping its space; apply sets it VISIBLE again when a recycled holder is
            // rebound with an action.
            destinationViewHolder.ivAction.visibility = View.INVISIBLE
        }

        // The stop found for this bind is captured, so a tap reports that stop even if the list
        // changes before the row is rebound.
        destinationViewHolder.rlLocationContainer.setOnClickListener { callback.onStopClicked(stop) }
    }

    /**
     * Sets visibility, tint, description, image and listener together on every bind so nothing
     * stale from a recycled view survives. Inside this extension, context resolves to the
     * ImageView's own context, and SRC_ATOP tints only the drawable's non-transparent pixels.
     */
    private fun ImageView.apply(
        @ColorRes color: Int,
        @DrawableRes imageRes: Int,
        contentDescription: String,
        action: () -> Unit,
    ) {
        this.visibility = View.VISIBLE
        this.setColorFilter(context.getColor(color), PorterDuff.Mode.SRC_ATOP)
        this.contentDescription = contentDescription
        this.setImageResource(imageRes)
        this.setOnClickListener { action() }
    }

    override fun getItemCount(): Int {
        // The strategy derives the row count from the stop count, adding any station or
        // placeholder rows it uses.
        return strategy.getItemCount(destinations.size)
    }

    private fun handleDeletion(routingStop: RoutingStop) {
        callback.onStopDeleted(routingStop)
    }

    private fun handleAddition() {
        callback.onAddClicked()
    }

    private fun handleSwap() {
        callback.onSwitchClicked()
    }

    /**
     * Views are looked up once when the holder is created and reused on each bind.
     */
    inner class EditDestinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDrag: ImageView = itemView.findViewById(R.id.ivDragHandle)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val ivAction: ImageButton = itemView.findViewById(R.id.ivAction)
        val tvDestination: TextView = itemView.findViewById(R.id.tvDestination)
        val tvStopLabel: TextView = itemView.findViewById(R.id.stopLabel)
        val rlLocationContainer: MaterialCardView = itemView.findViewById(R.id.rlLocationContainer)
    }

    inner class SharingStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds to the already inflated item_edit_destination_bikesharing view rather than
         * inflating a new one.
         */
        val binding: ItemEditDestinationBikesharingBinding = ItemEditDestinationBikesharingBinding.bind(itemView)
    }

    inner class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlLocationContainer: MaterialCardView = itemView.findViewById(R.id.rlLocationContainer)
    }

    /**
     * Receives every user action from the list; the adapter changes no data itself, so the
     * receiver is expected to update state and call the setters.
     */
    interface EditDestinationCallback {
        fun onEditBikeSharing(mode: StationMode?)
        fun onClearBikeSharing(stationMode: StationMode?)
        fun onClearPickerMode()
        fun onAddClicked()
        fun onStopClicked(stop: RoutingStop)
        fun onStopDeleted(stop: RoutingStop)
        fun onSwitchClicked()
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_DEFAULT = 0
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_PICK_UP = 2
        private const val TYPE_DROP_OFF = 3
    }
}
