package org.tallemex.api.model

import com.squareup.moshi.JsonClass

/**
 * The envelope of every API answer: the payload in [data], the problems in [errors].
 */
@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val data: T? = null,
    val errors: List<ApiError> = emptyList(),
    val version: String? = null
) {
    val isSuccessful: Boolean
        get() = errors.isEmpty()
}
