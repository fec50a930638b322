/*
 * Stateless singleton row for the show-free-regions button.
 */
package org.tallemex.ui.offline_maps.fragment

object MapsFreeAndSponsoredShowFreeRegionsButton : MapsFreeAndSponsoredScreenItems()
