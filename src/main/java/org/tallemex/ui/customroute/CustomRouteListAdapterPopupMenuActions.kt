/*
 * Popup menu actions: four take an item uuid, while navigate takes a serialized route.
 */
package org.tallemex.ui.customroute

interface CustomRouteListAdapterPopupMenuActions {
    fun open(uuid: String)
    fun navigate(serializedRoute: String)
    fun createCopy(uuid: String)
    fun rename(uuid: String)
    fun delete(uuid: String)
}
