/*
 * Pairs a radius with its unit, flagging it metric only for METRIC; every other unit counts as
 * non-metric.
 */
package org.tallemex.ui.community

import org.tallemex.ui.main.fragments.UnitSystem

class CommunityViewModelRadiusClosure : suspend (UnitSystem, Int) -> CommunityViewModel.CommunityRadius {

    override suspend fun invoke(unit: UnitSystem, radius: Int): CommunityViewModel.CommunityRadius =
        CommunityViewModel.CommunityRadius(radius, unit == UnitSystem.METRIC)
}
