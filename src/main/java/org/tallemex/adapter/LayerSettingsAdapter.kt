/*
 * Shows a two-level list of layer categories with switches, where a parent row can be expanded to
 * show its children beneath it. setData stores the items, and displayedItems is rebuilt from them
 * and the expanded ids, so each row's position depends on which parents are open. Tapping a parent
 * row or its arrow expands or collapses it, with item-range notifications worked out around the
 * rebuild. Switch changes are only forwarded to toggleCategory; the adapter does not change its
 * own data for them.
 */
package org.tallemex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.switchmaterial.SwitchMaterial

import org.tallemex.R
import org.tallemex.components.format.FormattingComponent
import org.tallemex.model.LayerCategoryItem
import org.koin.java.KoinJavaComponent

class LayerSettingsAdapter(
    val toggleCategory: (LayerCategoryItem, Boolean) -> Unit,
) : RecyclerView.Adapter<LayerSettingsAdapter.ChildHolder>()  {

    private val formatter: FormattingComponent by KoinJavaComponent.inject(FormattingComponent::class.java)

    private val originalItems = mutableListOf<LayerCategoryItem>()
    private val displayedItems =mutableListOf<LayerCategoryItem>()

    /**
     * Ids of open parents; setData does not clear it, so a parent stays open when new data keeps
     * its id.
     */
    private val expandedIds = mutableListOf<String>()

    fun setData(items: List<LayerCategoryItem>) {
        originalItems.clear()
        originalItems.addAll(items)
        reassembleDisplayedData()
        notifyDataSetChanged()
    }

    /**
     * Finds and counts the children before the rebuild removes them from displayedItems; the
     * removal range relies on the rebuild having placed them right after their parent.
     */
    private fun collapse(item: LayerCategoryItem) {
        val id = item.layerCategoryItem.id
        expandedIds.remove(id)

        val firstChild = displayedItems.indexOfFirst { it.layerCategoryItem.parentId == id }
        val childCount = displayedItems.count { it.layerCategoryItem.parentId == id }

        if (childCount <= 0) {
            return
        }
        reassembleDisplayedData()
        notifyItemRangeRemoved(firstChild, childCount)
    }

    /**
     * Takes the child count from originalItems, because displayedItems does not yet hold the
     * children, and finds the first child only after the rebuild. Example: with parents A and B,
     * where B has 3 children, expanding B gives A, B, c1, c2, c3 and notifies 3 items inserted at
     * position 2.
     */
    private fun expand(item: LayerCategoryItem) {
        val id = item.layerCategoryItem.id
        if (expandedIds.contains(id)) {
            return
        }

        val originalItem = originalItems.firstOrNull { it.layerCategoryItem.id == id }
        val childCount = originalItem?.children?.size ?: 0

        if (childCount <= 0) {
            return
        }
        expandedIds.add(id)
        reassembleDisplayedData()
        val firstChild = displayedItems.indexOfFirst { it.layerCategoryItem.parentId == id }
        notifyItemRangeInserted(firstChild, childCount)
    }

    private fun reassembleDisplayedData() {
        displayedItems.clear()
        for (item in originalItems) {
            displayedItems.add(item)
            if (expandedIds.contains(item.layerCategoryItem.id)) {
                displayedItems.addAll(item.children)
            }
        }
    }

    private fun getView(parent: ViewGroup, @LayoutRes layout: Int): View {
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ChildHolder {
        return when (type) {
            TYPE_PARENT -> ParentHolder(getView(parent, R.layout.item_layer_parent))
            TYPE_CHILDREN -> ChildHolder(getView(parent, R.layout.item_layer_child))
            else -> ChildHolder(getView(parent, R.layout.item_layer_child))
        }
    }

    /**
     * Clears the listener before setting isChecked so that restoring a recycled row's state does
     * not call toggleCategory; a null visible counts as on.
     */
    override fun onBindViewHolder(holder: ChildHolder, position: Int) {
        val item = displayedItems[position]
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = item.visible != false
        holder.toggle.setOnCheckedChangeListener { _, isChecked ->
            toggleCategory(item, isChecked)
        }

        holder.title.text = item.layerCategoryItem.title
        val icon = holder.icon
        Coil.imageLoader(icon.context).enqueue(
            ImageRequest.Builder(icon.context).data(item.layerCategoryItem.imageUrl).target(icon).build()
        )

        when (holder) {
            is ParentHolder -> bindParent(holder, item)
            else -> bindChild(holder, item)
        }
    }

    private fun bindParent(holder: ParentHolder, item: LayerCategoryItem) {
        holder.description.visibility = View.VISIBLE
        val context = holder.itemView.context
        holder.description.text = getDescription(context, item)

        val childCount = item.children.size
        // With one child or none, the arrow is hidden and no click listener is set, so such a
        // parent can never be expanded.
        val hasVisibleCollapse = childCount > 1

        holder.collapse.visibility = when(hasVisibleCollapse) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        if (expandedIds.contains(item.layerCategoryItem.id)) {
            holder.collapse.rotation = 180f
            holder.collapse.contentDescription = holder.itemView.context.getString(R.string.all_collapse)
        } else {
            holder.collapse.rotation = 0f
            holder.collapse.contentDescription = holder.itemView.context.getString(R.string.all_show)
        }

        // The listener turns the arrow itself because only the child range is notified and the
        // parent row is not rebound.
        val expandClickListener = if (hasVisibleCollapse) {
            View.OnClickListener {
                if (expandedIds.contains(item.layerCategoryItem.id)) {
                    collapse(item)
                    holder.collapse.rotation = 0f
                } else {
                    expand(item)
                    holder.collapse.rotation = 180f
                }
            }

        } else {
            null
        }
        holder.itemView.setOnClickListener(expandClickListener)
        holder.collapse.setOnClickListener(expandClickListener)
    }

    /**
     * Cases are checked in order: items without children report only their own state, a hidden
     * parent or all children hidden gives hide-all, and all children shown gives show-all.
     * Otherwise more than two shown children give a count, and one or two are listed by title.
     * Example: children true, null, false, true count 3 as shown, so the count string is used.
     */
    private fun getDescription(context: Context, item: LayerCategoryItem): String {
        return when {
            item.children.isEmpty() && item.visible == false -> context.getString(R.string.layer_settings_hide_specific)
            item.children.isEmpty() -> context.getString(R.string.layer_settings_show_specific)
            item.visible == false || item.children.all { it.visible == false } -> context.getString(R.string.layer_settings_hide_all)
            item.children.all { it.visible != false } -> context.getString(R.string.layer_settings_show_all)
            else -> {
                val visibleSubItemCount = item.children.count { it.visible != false }
                when {
                    visibleSubItemCount > 2 -> context.getString(R.string.layer_settings_show_categories, formatter.formatAsInteger(visibleSubItemCount))
                    else -> item.children.filter { it.visible != false }.joinToString(", ") { it.layerCategoryItem.title }
                }
            }
        }
    }

    private fun bindChild(holder: ChildHolder, item: LayerCategoryItem) {}

    override fun getItemCount(): Int = displayedItems.size

    /**
     * Rows without a parentId are parents and all others are children; onCreateViewHolder treats
     * unknown types as children too.
     */
    override fun getItemViewType(position: Int): Int {
        val item = displayedItems[position]
        return if (item.layerCategoryItem.parentId == null)
            TYPE_PARENT
        else TYPE_CHILDREN
    }

    /**
     * ParentHolder extends this class, so onBindViewHolder binds the icon, title and switch of
     * both row kinds through one type.
     */
    open class ChildHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val toggle: SwitchMaterial = itemView.findViewById(R.id.toggle)
    }

    open class ParentHolder(itemView: View) : ChildHolder(itemView) {
        val description: TextView = itemView.findViewById(R.id.tvDescription)
        val collapse: ImageView = itemView.findViewById(R.id.ivCollapse)
    }

    companion object {
        private const val TYPE_PARENT = 1
        private const val TYPE_CHILDREN = 2
    }
}
