/*
 * Adapts a Retrofit Callback to one lambda that gets the response body, or null if the request
 * fails, and logs each outcome through Timber.
 */
package org.tallemex.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class NullOnErrorCallback<T>(val callback: (T?) -> Unit) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        Timber.d(t, "Request to `${call.request().url}` failed.")
        callback.invoke(null)
    }

    /**
     * Retrofit calls this for any HTTP status, and body() is null for non-2xx responses, so the
     * lambda also gets null in that case.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        Timber.d("Request succeeded: ${call.request().url}")
        callback.invoke(response.body())
    }
}
