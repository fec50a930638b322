package org.tallemex.adapter.navigation

import org.tallemex.model.RoutingStop

/**
 * Default strategy:
 * - Persistent placeholder shown when stopCount > 2 (last adapter position)
 * - Drag handle shown when > 2 stops
 * - Add action when there is a single stop, or on position 1 with at most 2 stops
 * - Swap only when exactly 2 stops and position 0
 * - Deletion allowed when > 2 stops and not the persistent placeholder position
 */
class StandardEditDestinationAdapterStrategy : EditDestinationAdapterStrategy {

	override fun showPersistentPlaceholder(stopCount: Int): Boolean = stopCount > 2

	override fun getPlaceholderAdapterPosition(adapterSize: Int, stopCount: Int): Int? =
		if (showPersistentPlaceholder(stopCount)) adapterSize - 1 else null

	override fun getPickupAdapterPosition(): Int? = null

	override fun getReturnAdapterPosition(adapterSize: Int, stopCount: Int): Int? = null

	override fun getStopForAdapterPosition(position: Int, stops: MutableList<RoutingStop>, adapterSize: Int): RoutingStop? =
		stops.getOrNull(position)

	override fun showDeletion(position: Int, adapterSize: Int, stopCount: Int): Boolean {
		val placeholderPos = getPlaceholderAdapterPosition(adapterSize, stopCount)
		return stopCount > 2 && position != placeholderPos
	}

	override fun getItemCount(stopCount: Int): Int =
		if (showPersistentPlaceholder(stopCount)) stopCount + 1 else stopCount

	override fun isStartStop(position: Int, stopCount: Int): Boolean = position == 0

	override fun isFinalStop(position: Int, adapterSize: Int, stopCount: Int): Boolean =
		position == stopCount - 1

	override fun showSwap(position: Int, stopCount: Int): Boolean = stopCount == 2 && position == 0

	override fun showAddAction(position: Int, stopCount: Int): Boolean =
		stopCount == 1 || stopCount <= 2 && position == 1

	override fun showDragHandle(position: Int, adapterSize: Int, stopCount: Int): Boolean = stopCount > 2

	override fun getIntermediateStopLabel(position: Int): String = (65 + position - 1).toChar().toString()
}
