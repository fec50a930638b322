/*
 * Wraps a floating action button with a premium badge and a notification counter in a FrameLayout.
 * showProBadge and setNotification only store their value and call update, which derives the icon
 * tint and the visible overlay from both fields together, so the two calls may come in any order.
 * Clicks on the inner layout reach the caller's listener with this wrapper as the source.
 */
package org.tallemex.view.pro

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import org.tallemex.R
import org.tallemex.databinding.ViewProFabBinding

import timber.log.Timber

class ProFab : FrameLayout, View.OnClickListener {

    private var clickListener: OnClickListener? = null

    private var showProBadge = false
    /**
     * Null hides the counter, and any non-null value, including zero, is shown as text.
     */
    private var notificationCount: Int? = null

    private val binding: ViewProFabBinding = ViewProFabBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setContentDescription(contentDescription: String) {
        binding.fab.contentDescription = contentDescription
    }

    fun showProBadge(show: Boolean) {
        this.showProBadge = show
        update()
    }

    fun setNotification(count: Int?) {
        Timber.d("Setting notification count to $count")
        notificationCount = count
        update()
    }

    fun setImageResource(drawableId: Int) {
        binding.fab.setImageResource(drawableId)
    }

    /**
     * Nothing calls this at construction, so until the first showProBadge or setNotification call
     * the tint and overlays are those of the inflated layout.
     */
    private fun update() {
        if (showProBadge) {
            binding.fab.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.premiumDark
                )
            )
        } else {
            binding.fab.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.iconDark
                )
            )
        }
        // A notification count takes precedence over the pro badge
        if (notificationCount != null) {
            // For example, showProBadge(true) then setNotification(3) keeps the premium tint but
            // hides the badge and shows "3", and a later setNotification(null) brings the badge
            // back.
            binding.badgeIV.visibility = View.GONE
            binding.cvNotification.visibility = View.VISIBLE
            binding.tvNotification.text = notificationCount?.toString()
        } else if (showProBadge) {
            binding.badgeIV.visibility = View.VISIBLE
            binding.cvNotification.visibility = View.GONE
        } else {
            binding.badgeIV.visibility = View.GONE
            binding.cvNotification.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(this)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.layout.setOnClickListener(this)
        clickListener = l
        super.setOnClickListener(l)
    }
}
