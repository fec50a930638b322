package org.tallemex.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A [Callback] for requests whose answer nobody waits for: the result is ignored.
 */
class FireAndForgetCallback<T> : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
    }
}
