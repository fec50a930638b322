/*
 * Local form of an API ping area, linked to a category by id.
 */
package org.tallemex.model

import java.util.Date

data class PingArea(
    val id: Int,
    val pingCategoryId: String,
    val geographicArea: String?,
    val startAt: Date?,
    val endAt: Date?
) {

    companion object {

        /**
         * Fixes id at 0 and copies only area and time bounds; the caller supplies the category id.
         */
        fun createFromApiModel(
            pingCategoryId: String,
            apiAreaModel: org.tallemex.api.model.ping.PingArea
        ): PingArea = PingArea(
            0,
            pingCategoryId,
            apiAreaModel.geographicArea,
            apiAreaModel.startAt,
            apiAreaModel.endAt
        )

    }

}
