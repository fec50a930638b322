/*
 * Wraps an inflated chip layout in a FrameLayout and exposes setters for its text and checked
 * state. Clicks on the inner layout reach the listener given to setOnClickListener with this
 * wrapper, not the layout, as the clicked view.
 */
package org.tallemex.view.pro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import org.tallemex.databinding.ViewProChoiceChipBinding

class PremiumFilterChip : FrameLayout, View.OnClickListener {

    private var clickListener: OnClickListener? = null

    private val binding: ViewProChoiceChipBinding =
        ViewProChoiceChipBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setChipText(text: String) {
        binding.chip.text = text
    }

    fun setIsChecked(isChecked: Boolean) {
        binding.chip.isChecked = isChecked
    }

    override fun onClick(v: View?) {
        clickListener?.onClick(this)
    }

    /**
     * Even for a null argument the inner layout keeps this view as its listener, and onClick then
     * does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.layout.setOnClickListener(this)
        clickListener = l
        super.setOnClickListener(l)
    }
}
