/*
 * Filters a view down to card types by returning it unchanged if it is a MaterialCardView or
 * InterceptingCardView, and null otherwise.
 */
package org.tallemex.ui.shop

import android.view.View
import com.google.android.material.card.MaterialCardView
import org.tallemex.view.InterceptingCardView

internal object ShopFragmentGrabCardsClosure : (View) -> View? {
    override fun invoke(view: View): View? {
        return if (view is MaterialCardView || view is InterceptingCardView) view else null
    }
}
