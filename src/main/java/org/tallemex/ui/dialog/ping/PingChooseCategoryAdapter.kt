/*
 * Renders a mixed list of category, subcategory and title rows for choosing a ping category. Each
 * item's class maps to a view-type index, and that index selects both the binding factory and the
 * bind function, so the three mappings must stay in the same order. Clicks are forwarded to the
 * actions interface.
 */
package org.tallemex.ui.dialog.ping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import org.tallemex.R
import org.tallemex.adapter.GenericAdapter
import org.tallemex.databinding.ItemPingCategoryBinding
import org.tallemex.databinding.ItemPingSubCategoryBinding
import org.tallemex.databinding.ItemPingTitleBinding
import org.tallemex.getColorFromAttr

class PingChooseCategoryAdapter<T>(
    diffUtil: DiffUtil.ItemCallback<T>,
    private val rootView: View,
    private val layoutInflater: LayoutInflater,
    private val actions: PingChooseCategoryActions
) : GenericAdapter<T>(diffUtil) {
    /**
     * The position in this list is the view type: 0 category, 1 subcategory, 2 title.
     */
    override val bindings: List<() -> ViewBinding> = listOf(
        { ItemPingCategoryBinding.inflate(layoutInflater, rootView as ViewGroup, false) },
        { ItemPingSubCategoryBinding.inflate(layoutInflater, rootView as ViewGroup, false) },
        { ItemPingTitleBinding.inflate(layoutInflater, rootView as ViewGroup, false) }
    )
    /**
     * Any other item class throws, so the list may hold only these three kinds.
     */
    override val getItemViewType: (T) -> Int = {
        when (it) {
            is PingCategoryItem -> 0
            is PingSubCategoryItem -> 1
            is PingTitleItem -> 2
            else -> throw IllegalArgumentException()
        }
    }
    /**
     * The casts depend on getItemViewType and bindings agreeing; a mismatch throws
     * ClassCastException.
     */
    override val bindItem: (T, ViewBinding, Int) -> Unit = { item, binding, viewType ->
        when (viewType) {
            0 -> bindCategory(item as PingCategoryItem, binding as ItemPingCategoryBinding)
            1 -> bindSubCategory(item as PingSubCategoryItem, binding as ItemPingSubCategoryBinding)
            2 -> bindTitle(item as PingTitleItem, binding as ItemPingTitleBinding)
            else -> {}
        }
    }

    private fun bindTitle(item: PingTitleItem, binding: ItemPingTitleBinding) {
        binding.tvTitle.text = item.title
    }

    private fun bindCategory(item: PingCategoryItem, binding: ItemPingCategoryBinding) {
        // Cancels any image load still pending on a recycled view, so an earlier row's image can't
        // land here.
        CoilUtils.dispose(binding.ivCategory)

        val imageView: ImageView = binding.ivCategory
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(item.pingCategory.imageUrl)
                .target(imageView)
                .build()
        )

        binding.separator.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
        // Selected rows use the theme brand color; all others use the default text color.
        if (item.selected) {
            binding.tvTitle.setTextColor(layoutInflater.context.getColorFromAttr(R.attr.brandColor))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(layoutInflater.context, R.color.colorTextDefault))
        }
        binding.tvTitle.text = item.pingCategory.name
        binding.tvSubTitle.text = item.pingCategory.description
        // The description is shown only under the selected category.
        binding.tvSubTitle.visibility = if (item.selected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            // Tapping the selected category sends null, so a second tap clears it: tapping A
            // selects A, and tapping A again sends null.
            actions.categoryClicked(if (item.selected) null else item.pingCategory)
        }
    }

    private fun bindSubCategory(item: PingSubCategoryItem, binding: ItemPingSubCategoryBinding) {
        if (item.selected) {
            binding.tvSubTitle.setTextColor(layoutInflater.context.getColorFromAttr(R.attr.brandColor))
        } else {
            binding.tvSubTitle.setTextColor(ContextCompat.getColor(layoutInflater.context, R.color.textMedium))
        }
        binding.tvSubTitle.text = item.pingSubCategory.description
        binding.root.setOnClickListener {
            // Uses the same toggle as categories; a selected subcategory sends null when tapped.
            actions.subCategoryClicked(if (item.selected) null else item.pingSubCategory)
        }
    }
}
