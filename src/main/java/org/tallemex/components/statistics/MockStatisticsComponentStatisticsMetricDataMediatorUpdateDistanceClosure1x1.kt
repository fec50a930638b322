/*
 * Turns an integer into display text through the component's distance formatter, as an (Int) ->
 * String function.
 */
package org.tallemex.components.statistics

class MockStatisticsComponentStatisticsMetricDataMediatorUpdateDistanceClosure1x1(private val component: MockStatisticsComponent) :
        (Int) -> String {
    override fun invoke(it: Int) =
            component.formattingComponent.formatAsDistanceString(it)
}
