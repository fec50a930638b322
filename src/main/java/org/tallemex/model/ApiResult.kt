/*
 * Pairs a result with its error list; any error means failure.
 */
package org.tallemex.model

class ApiResult<out T>(val result: T, val errors: List<ApiError>) {
    val isSucceeded: Boolean
        get() = errors.isEmpty()
}
