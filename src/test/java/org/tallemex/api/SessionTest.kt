package org.tallemex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.tallemex.AppTest
import org.tallemex.ServerAccount
import org.tallemex.api.interceptor.InvalidTokenInterceptor
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.ApiResult
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.user.UserRepository
import stubserver.StubServer

/**
 * B2 (and B13's SignOutOnInvalidTokenWorker): no call leaves the app before the terms are accepted; afterwards every
 * call carries the session token, and a token the server no longer knows signs the user out.
 */
class SessionTest : AppTest() {

    @Test
    fun callsWaitForTheTermsAndThenCarryTheSessionToken() {
        val webService = get<WebService>()
        assertEquals(460, webService.getTracks().execute().code())

        get<SettingsRepository>().setAgreedToTermsOfService(true)
        // the server answers 401 to a call without a known session token
        assertEquals(200, webService.getTracks().execute().code())
    }

    @Test
    fun aSessionTheServerNoLongerKnowsSignsTheUserOut() {
        ServerAccount.register("rider")
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        var result: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rider", "secret1") { result = it }
        waitFor { result != null }
        assertTrue(result!!.isSucceeded)
        val users = get<UserRepository>()
        waitFor { runBlocking(Dispatchers.IO) { users.getUserSuspending() }?.userName == "rider" }

        StubServer.start().reset() // the server forgets every session
        get<WebService>().getTracks().execute()
        waitFor { runBlocking(Dispatchers.IO) { users.getUserSuspending() } == null }
    }

    /** A 401 for the current session that is not about its token leaves the user signed in and its body readable. */
    @Test
    fun aRefusalThatIsNotAboutTheTokenKeepsItsBody() {
        var signedOut = false
        val client = OkHttpClient.Builder()
            .addInterceptor(InvalidTokenInterceptor({ signedOut = true }, get()))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                    .body("""{"errors":[{"code":"forbidden"}]}""".toResponseBody("application/json".toMediaType())).build()
            }.build()
        get<SessionToken>().set("session-1")
        val request = Request.Builder().url("http://127.0.0.1/tracks").header("Authorization", "Bearer session-1").build()

        assertEquals("""{"errors":[{"code":"forbidden"}]}""", client.newCall(request).execute().body!!.string())
        assertEquals(false, signedOut)
    }
}
