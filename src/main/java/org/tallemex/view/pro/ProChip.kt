/*
 * Wraps an inflated chip and a badge image in a FrameLayout that switches between a brand-coloured
 * style and a premium style with a visible badge. Each change of the badge flag re-runs update,
 * which recolours the text, stroke and icon tint from one colour so they stay matched. Clicks on
 * the inner layout reach the caller's listener with this wrapper as the source.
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
import org.tallemex.databinding.ViewProChipBinding
import org.tallemex.getColorFromAttr

class ProChip : FrameLayout, View.OnClickListener {

    private var clickListener: OnClickListener? = null

    private var showProBadge = false

    private val binding: ViewProChipBinding = ViewProChipBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This must run after binding is initialised, because property initialisers and init blocks
     * execute in declaration order, and moving it above binding would touch an uninitialised
     * property. With showProBadge still false, the chip starts in brand colour with no badge.
     */
    init {
        update()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun showProBadge(show: Boolean) {
        this.showProBadge = show
        update()
    }

    fun setChipText(text: String) {
        binding.chip.text = text
    }

    fun setChipText(res: Int) {
        binding.chip.setText(res)
    }

    fun setChipIcon(drawableId: Int) {
        binding.chip.chipIcon = ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * Passing false changes nothing, while passing true hides the badge and applies brand colours
     * without clearing showProBadge, so a later showProBadge call restyles the chip again.
     */
    fun initStyle(defaultStyle: Boolean) {
        if (defaultStyle) {
            binding.badgeIV.visibility = View.GONE
            val brandColor = context.getColorFromAttr(R.attr.brandColor)
            val colorStateList = ColorStateList.valueOf(brandColor)
            binding.chip.setTextColor(brandColor)
            binding.chip.chipStrokeColor = colorStateList
            binding.chip.chipIconTint = colorStateList
        }
    }

    private fun update() {
        binding.badgeIV.visibility = if (showProBadge) View.VISIBLE else View.GONE
        val color = if (showProBadge) {
            ContextCompat.getColor(context, R.color.premiumDark)
        } else {
            context.getColorFromAttr(R.attr.brandColor)
        }
        val colorStateList = ColorStateList.valueOf(color)
        binding.chip.setTextColor(color)
        binding.chip.chipStrokeColor = colorStateList
        binding.chip.chipIconTint = colorStateList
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
