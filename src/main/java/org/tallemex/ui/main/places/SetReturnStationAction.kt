/*
 * Asks for the given station to be set as the return station.
 */
package org.tallemex.ui.main.places

import org.tallemex.model.SearchResultItem

data class SetReturnStationAction(val station: SearchResultItem) : InvokedAction()
