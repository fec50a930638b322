/*
 * Base for one section of the profile list: a subclass gives its view type, builds its holder and
 * binds ProfileData. handleData stores a hash of the data it bound, so requiresUpdate can compare
 * it with a fresh hash and skip rebinding unchanged data.
 */
package org.tallemex.adapter.profile

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class ProfileItem {
    internal var dataHash: String? = null

    abstract fun getViewType(): Int
    abstract fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData)

    fun handleData(holder: RecyclerView.ViewHolder, data: ProfileData) {
        dataHash = generateDataHash(data)
        handleDataInternal(holder, data)
    }

    /**
     * Without an override both hashes are null, so this returns false, even before the first bind.
     */
    fun requiresUpdate(data: ProfileData): Boolean =
        dataHash != generateDataHash(data)

    open fun generateDataHash(data: ProfileData): String? = null

    companion object {
        const val TYPE_TRACKS = 1
        const val TYPE_STATISTICS = 3
        const val TYPE_ACTIVE_EVENT = 4
        const val TYPE_ARCHIVED_EVENT = 6
        const val TYPE_HEATMAP = 7
        const val TYPE_FAVORITES = 8
        const val TYPE_CUSTOM_ROUTES = 9
    }
}
