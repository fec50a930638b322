/*
 * Profile-screen item that shows custom routes as a horizontal carousel, along with an empty
 * notice and a button that opens the full list. getViewHolder inflates the binding and wraps it in
 * the inner holder. handleDataInternal binds ProfileData only when the holder is of that type. A
 * single carousel adapter belongs to the item and is shared by every holder it binds, so each
 * holder shows whatever list was submitted last.
 */
package org.tallemex.ui.customroute

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.adapter.profile.ProfileData
import org.tallemex.adapter.profile.ProfileItem
import org.tallemex.databinding.ItemProfileCustomRoutesBinding
import org.tallemex.util.HashUtils

class CustomRouteProfileItem(

        /**
         * the callback to handle the btn to open the list detail
         */
        private val onOpenListBtnClicked: () -> Unit,

        /**
         * the click listener for the carousel adapters items, receiving the host to open
         */
        carouselItemClick: ((host: String) -> Unit)
) : ProfileItem() {

    /**
     * Created once per item and attached to a holder's RecyclerView only when that view has no
     * adapter yet.
     */
    private val adapter = CustomRouteListAdapter(carouselItemClick = carouselItemClick)


    override fun handleDataInternal(holder: RecyclerView.ViewHolder, data: ProfileData) {
        when (holder) {
            is CustomRoutePreviewProfileHolder -> {
                holder.bind(data)
            }
            else -> {
                //NO-OP
            }
        }
    }

    /**
     * Hashes only the string form of the route display data, so changes to other ProfileData
     * fields leave the hash unchanged.
     */
    override fun generateDataHash(data: ProfileData): String {
        return HashUtils.sha1("${data.customRoutesDisplayData}")
    }

    override fun getViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemProfileCustomRoutesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomRoutePreviewProfileHolder(binding = binding)
    }

    override fun getViewType(): Int {
        return 9
    }

    inner class CustomRoutePreviewProfileHolder(val binding: ItemProfileCustomRoutesBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * @param data all the data the profile screen holds
         */
        fun bind(data: ProfileData) = with(binding) {

            // The notice and the button depend on the same emptiness check, so exactly one of them
            // is visible.
            tvEmptyNotice.isVisible = data.customRoutesDisplayData.isEmpty()
            btnOpenList.isVisible = data.customRoutesDisplayData.isNotEmpty()

            // The layout manager and adapter are assigned only when missing, so rebinding a
            // recycled holder keeps the ones already set.
            if (rvCustomRoutesPreview.layoutManager == null) {
                rvCustomRoutesPreview.layoutManager = LinearLayoutManager(itemView.context,
                                                                          LinearLayoutManager.HORIZONTAL,
                                                                          false)
            }

            if (rvCustomRoutesPreview.adapter == null) {
                rvCustomRoutesPreview.adapter = this@CustomRouteProfileItem.adapter
            }

            this@CustomRouteProfileItem.adapter.submitList(data.customRoutesDisplayData)

            // The listener is reassigned on every bind and calls the constructor's callback.
            binding.btnOpenList.setOnClickListener {
                onOpenListBtnClicked()
            }
        }
    }
}
