/*
 * Declares how timeline events and raw action strings become Android intents, with null meaning no
 * destination.
 */
package org.tallemex.components.community

import android.content.Intent
import org.tallemex.model.TimelineEvent

interface CommunityClickActionHelper {
    fun getPrimaryIntent(timelineEvent: TimelineEvent): Intent?
    fun getSecondaryIntent(timelineEvent: TimelineEvent): Intent?
    fun getIntent(action: String, param: String?): Intent?
}
