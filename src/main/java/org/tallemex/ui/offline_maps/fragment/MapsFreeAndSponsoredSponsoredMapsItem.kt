/*
 * Row that wraps one MergedAreaUiWrapper for a sponsored map entry.
 */
package org.tallemex.ui.offline_maps.fragment

class MapsFreeAndSponsoredSponsoredMapsItem(val mergedAreaUiWrapper: MergedAreaUiWrapper) : MapsFreeAndSponsoredScreenItems()
