/*
 * Yields true only when both inputs are true; a null input counts as false.
 */
package org.tallemex.ui.main.places

internal object LocationDetailViewModelShowBikeSharingDirectionsClosure: Function2<Boolean?, Boolean?, Boolean> {
    override fun invoke(fromStation: Boolean?, toStation: Boolean?): Boolean =
        fromStation == true && toStation == true
}
