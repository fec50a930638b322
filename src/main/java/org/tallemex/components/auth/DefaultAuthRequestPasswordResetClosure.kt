/*
 * Adapts a Retrofit Callback so that each outcome reaches the supplied function as one
 * ApiResult<Boolean>.
 */
package org.tallemex.components.auth

import org.tallemex.toBooleanApiResult
import org.tallemex.api.model.ApiResponse
import org.tallemex.model.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DefaultAuthRequestPasswordResetClosure(private val callback: (ApiResult<Boolean>) -> Unit) : Callback<ApiResponse<Any>> {
    override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
        // A transport failure gives a false result with an empty list, and the Throwable is not
        // passed on.
        callback(ApiResult(false, emptyList()))
    }

    override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
        callback(response.body().toBooleanApiResult())
    }
}
