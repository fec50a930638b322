/*
 * Resolves display colors for timeline events and nested cards. A hex string is parsed, and the
 * theme's brandColor is used otherwise.
 */
package org.tallemex.ui.community

import android.content.Context
import android.graphics.Color
import org.tallemex.R
import org.tallemex.getColorFromAttr
import org.tallemex.model.TimelineEvent

object CommunityUtil {
    private fun getColorFromHexOrBranding(context: Context, hexColor: String?): Int {
        // ifBlank turns empty or whitespace-only strings into null, so they fall back to branding
        // and never reach parseColor.
        val color = hexColor?.ifBlank { null }
        return if (color != null) Color.parseColor(color)
        else context.getColorFromAttr(R.attr.brandColor)
    }

    fun getColor(context: Context, event: TimelineEvent) =
        getColorFromHexOrBranding(context, event.color)

    fun getColor(context: Context, child: ProviderItemAdapter.NestedTimelineEventCard) =
        getColorFromHexOrBranding(context, child.color)
}
