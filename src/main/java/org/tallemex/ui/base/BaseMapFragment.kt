/*
 * Lets map fragments expose their host activity's map owner by delegating MapOwnerProvider to it.
 */
package org.tallemex.ui.base

import net.elvifen.mapwrapper.MapOwner
import net.elvifen.mapwrapper.MapOwnerProvider

open class BaseMapFragment : BaseFragment(), MapOwnerProvider {
    /**
     * Evaluated on each access; throws if the fragment is detached or its activity does not
     * implement MapOwnerProvider.
     */
    override val mapOwner: MapOwner get() {
        val host = activity as? MapOwnerProvider
            ?: throw Exception("Host activity needs to implement MapOwnerProvider")
        return host.mapOwner
    }
}
