/*
 * Provides a ListAdapter base where subclasses supply a mapping from item to view type, a list of
 * binding factories and one bind function, instead of writing their own holders. An item's view
 * type picks the factory that creates its binding, and the same bind function is passed into every
 * holder, which applies it to the item with that binding and view type.
 */
package org.tallemex.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class GenericAdapter<T>(diffUtil: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, GenericAdapter.GenericViewHolder<T, ViewBinding>>(diffUtil) {

    abstract val bindings: List<() -> ViewBinding>
    abstract val getItemViewType: T.() -> Int
    // receiver = item, ViewBinding = the item's binding, Int = the item's view type
    abstract val bindItem: T.(ViewBinding, Int) -> Unit

    override fun getItemViewType(position: Int): Int = getItemViewType.invoke(getItem(position))

    /**
     * The view type is used directly as an index into bindings, so getItemViewType must return
     * values from 0 to bindings.size - 1.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder<T, ViewBinding> = GenericViewHolder(
        bindings[viewType].invoke(),
        bindItem
    )

    override fun onBindViewHolder(
        holder: GenericViewHolder<T, ViewBinding>,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    class GenericViewHolder<T, VB: ViewBinding>(private val binding: VB,
                                                private val bindItem: T.(VB, Int) -> Unit)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: T) {
            item.bindItem(binding, itemViewType)
        }
    }
}
