/*
 * Shows an image with a premium badge inside a RelativeLayout, taking the drawable from the layout
 * attributes at inflation. Callers can switch it to a premium-tinted style with the badge shown.
 * Clicks on the inner layout reach the caller's listener with this wrapper as the source.
 */
package org.tallemex.view.pro

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import org.tallemex.R
import org.tallemex.databinding.ViewProIconBinding

class ProImage : RelativeLayout, View.OnClickListener {

    private var clickListener: OnClickListener? = null

    private var showProBadge = false

    private val binding: ViewProIconBinding = ViewProIconBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is the only constructor and it requires an attribute set, so the view cannot be built
     * from a context alone.
     */
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProImage,
            0, 0
        )

        try {
            // First styleable attribute holds the image drawable
            val drawableId = array.getResourceId(0, -1).takeIf { it > 0 }
            // getResourceId returns the -1 default when the attribute is absent, and takeIf drops
            // that value and 0, so no image is set in either case. The recycle in finally runs
            // even if setting the image throws.
            drawableId?.let { setImageResource(it) }
        } finally {
            array.recycle()
        }
    }

    fun showProBadge(show: Boolean) {
        this.showProBadge = show
        update()
    }

    fun setImageResource(drawableId: Int) {
        binding.image.setImageResource(drawableId)
    }

    private fun update() {
        if (showProBadge) {
            binding.image.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.premiumDark
                )
            )
        } else {
            binding.image.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.colorTextDefault
                )
            )
        }
        binding.badgeIV.visibility = if (showProBadge) View.VISIBLE else View.GONE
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
