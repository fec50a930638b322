/*
 * Turns a float into display text through the component's velocity formatter, and can be passed
 * wherever a (Float) -> String function is expected.
 */
package org.tallemex.components.statistics

class MockStatisticsComponentStatisticsMetricDataMediatorUpdateAverageSpeedClosure1x1(private val component: MockStatisticsComponent) :
        (Float) -> String {
    override fun invoke(it: Float) =
            component.formattingComponent.formatAsVelocityString(
                    it
            )
}
