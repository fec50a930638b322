/*
 * Closed set of row types for the free and sponsored maps list.
 */
package org.tallemex.ui.offline_maps.fragment

sealed class MapsFreeAndSponsoredScreenItems
