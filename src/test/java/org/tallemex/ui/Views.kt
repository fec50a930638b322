package org.tallemex.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The first view in this view's tree (depth first, the view itself included) that is a TextView showing [text]. */
fun View.findText(text: CharSequence): TextView? {
    if (this is TextView && this.text?.toString() == text.toString()) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** The child of this group whose tree shows [text]. */
fun ViewGroup.childWithText(text: CharSequence): View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { it.findText(text) != null }
