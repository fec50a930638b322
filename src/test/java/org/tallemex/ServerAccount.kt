package org.tallemex

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** Calls to the server stand-in as another device of a user makes them (to set up accounts and their data). */
object ServerAccount {

    fun call(method: String, path: String, token: String?, body: String): JSONObject {
        val c = URL("http://127.0.0.1:8765/api/v2/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.use { it.readBytes().decodeToString() })
    }

    /** Registers [username] (password "secret1") and returns the session token of that other device. */
    fun register(username: String): String {
        val token = call("POST", "sessions", null, """{"device_uuid":"other-phone"}""").getJSONObject("data").getString("token")
        call("POST", "user/register", token, """{"username":"$username","email":"$username@example.org","password":"secret1","tos_confirmed":true}""")
        return token
    }
}
