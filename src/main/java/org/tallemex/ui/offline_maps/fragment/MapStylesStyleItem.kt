/*
 * Row for one map style; as a plain class it compares by reference.
 */
package org.tallemex.ui.offline_maps.fragment

class MapStylesStyleItem(
    val mapStyleUiWrapper: MapStyleUiWrapper
) : MapStylesScreenItems()
