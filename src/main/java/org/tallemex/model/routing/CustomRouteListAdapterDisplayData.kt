/*
 * Common sealed base for the rows of the custom route list.
 */
package org.tallemex.model.routing

sealed class CustomRouteListAdapterDisplayData
