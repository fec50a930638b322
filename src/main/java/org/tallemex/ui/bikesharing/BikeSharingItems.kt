/*
 * Compares station items by id only; a null other gives false.
 */
package org.tallemex.ui.bikesharing

fun StationItem.equalsId(other: StationItem?): Boolean {
    other ?: return false
    return this.id == other.id
}
