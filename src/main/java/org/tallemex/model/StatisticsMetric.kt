package org.tallemex.model

import androidx.annotation.DrawableRes

data class StatisticsMetric(
    val id: String,
    val title: String,
    var value: String?,
    @DrawableRes val iconId: Int
)
