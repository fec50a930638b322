/*
 * Pairs an area's info with whether a separator is drawn for it.
 */
package org.tallemex.ui.offline_maps.fragment

import org.tallemex.model.MergedAreaInfo

data class MergedAreaUiWrapper(val area: MergedAreaInfo, val showSeparator: Boolean)
