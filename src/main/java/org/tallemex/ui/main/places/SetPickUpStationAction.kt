/*
 * Asks for the given station to be set as the pick-up station.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.SearchResultItem

data class SetPickUpStationAction(val station: SearchResultItem) : InvokedAction()
