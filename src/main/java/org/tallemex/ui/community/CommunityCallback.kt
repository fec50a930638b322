/*
 * Contract that community screens use to report read state, hidden-content toggling,
 * social-network switches and per-group visibility changes.
 */
package org.tallemex.ui.community

import org.tallemex.model.ReadTimeLine

interface CommunityCallback {
    fun setToRead(readTimeLine: ReadTimeLine)
    fun onToggleHiddenContents(show: Boolean)
    fun setFacebookEnabled(enabled: Boolean)
    fun setTwitterEnabled(enabled: Boolean)
    fun updateVisibility(hideable_group_id: String, visible: Boolean)
}
