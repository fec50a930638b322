package org.tallemex.model

data class StatisticsOrderItem(
    val sequence: Int,
    val id: String
)
