/*
 * A header row of the custom route list, given as Int values for title, icon, background and title
 * color.
 */
package org.tallemex.model.routing

data class CustomRouteListAdapterDisplayDataHeader(val title: Int,
                                                   val icon: Int,
                                                   val background: Int,
                                                   val titleColor: Int)
    : CustomRouteListAdapterDisplayData()
