/*
 * Stateless singleton row for the select-map-area button.
 */
package org.tallemex.ui.offline_maps.fragment

object MapsFreeAndSponsoredSelectMapAreaButton : MapsFreeAndSponsoredScreenItems()
