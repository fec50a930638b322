package org.tallemex.ui.offline_maps.fragment

import org.tallemex.model.MergedAreaInfo

// Orders freemium areas before all other areas (descending by isFreemiumArea).
class MapsFreeAndSponsoredViewModelMapsFreeAndSponsoredScreenBuilderUpdateInvokeSuspendInlinedSortedByDescendingClosure1x1<T> : Comparator<T> {
    override fun compare(left: T?, right: T?): Int {
        return compareValues((right as MergedAreaInfo).isFreemiumArea, (left as MergedAreaInfo).isFreemiumArea)
    }
}
