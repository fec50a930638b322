/*
 * A banner made of an icon, a line of text and an optional action button, inflated from
 * view_banner into this RelativeLayout. The text and icon can come from the BannerView XML
 * attributes at construction and be changed later through the setters. The icon and button setters
 * hide their view when given null, so an absent icon or label takes no space.
 */
package org.tallemex.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.tallemex.R

class BannerView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val icon: ImageView
    private val description: TextView
    private val button: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true)

        icon = findViewById(R.id.icon)
        description = findViewById(R.id.description)
        button = findViewById(R.id.button)

        // Index 0 is read as the text and index 1 as the icon, so these must match the positions
        // of those attributes in the BannerView styleable. Recycling in finally frees the array
        // even if reading throws.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
        try {
            setText(array.getString(0))
            setIcon(array.getDrawable(1))
        } finally {
            array.recycle()
        }
    }

    fun setText(text: String?) {
        description.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int?) {
        if (iconRes != null) {
            icon.setImageResource(iconRes)
        }
        // GONE rather than INVISIBLE, so a missing icon takes no layout space.
        icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
    }

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
        icon.visibility = if (drawable != null) View.VISIBLE else View.GONE
    }

    fun setIconTint(colorStateList: ColorStateList?) {
        icon.imageTintList = colorStateList
    }

    fun setAction(label: String?, action: (() -> Unit)?) {
        button.visibility = if (label != null) View.VISIBLE else View.GONE
        button.text = label
        // Each call replaces the previous listener, and a null action leaves a visible button that
        // does nothing when clicked.
        button.setOnClickListener {
            action?.invoke()
        }
    }

    fun setAction(@StringRes labelRes: Int, action: (() -> Unit)?) {
        // A resolved string is never null, so this overload always shows the button.
        setAction(context.getString(labelRes), action)
    }
}
