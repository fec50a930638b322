/*
 * Keeps a session token in memory and in shared preferences, and fetches a new one from the
 * authentication web service when a caller asks for one and none is held. Reads that don't ask for
 * creation return the cached value without locking. Creating reads run under a lock, and a
 * successful response also saves the device hash to internal settings. The callback form runs a
 * creating read on a new thread.
 */
package org.tallemex.components.auth

import android.content.Context

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.thread

import org.tallemex.api.AuthenticationWebService
import org.tallemex.api.SessionToken
import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class BcxSessionToken constructor(context: Context,
                                  private val auth: AuthenticationWebService,
                                  private val internalSettings: InternalSettingsRepository,
                                  private val deviceFactory: DeviceFactory
) : SessionToken {

    private val lock = ReentrantLock()

    companion object {
        private const val KEY = "tk"
    }

    private val storage = context.getSharedPreferences("token", 0)
    /**
     * Loaded once at construction; later changes go through set_token so memory and storage stay
     * in step.
     */
    private var _token: String? = storage.getString(KEY, null)

    private fun set_token(value: String?) {
        Timber.d("Setting session token.")
        _token = value
        // apply writes in the background, but the field is already updated, so reads see the new
        // value at once.
        storage.edit().putString(KEY, value).apply()
    }

    override fun set(token: String) {
        set_token(token)
        if (_token == null) {
            deviceFactory.getDevice(true)
        }
    }

    override fun get(createIfUnavailable: Boolean): String? {
        @Suppress("LiftReturnOrAssignment")
        if (!createIfUnavailable) {
            return _token
        }

        // A caller that waits here finds the token the first caller set and skips the request.
        synchronized(lock) {

            if (_token == null) {
                if (!createIfUnavailable) {
                    return null
                } else {
                    // Get a new token from the webservice.
                    try {
                        Timber.d("Creating new session token.")

                        val device = deviceFactory.getDevice(false)

                        val response = auth.createSession(device).execute()
                        if (response.isSuccessful) {

                            internalSettings.deviceHash = device.getHash()

                            // A successful response without a token stores null, so the next
                            // creating read asks again.
                            set_token(response.body()?.data?.token)
                        } else {
                            Timber.e("Trouble getting a session token.")
                        }
                    } catch (e: IOException) {
                        Timber.e(e, "Trouble getting a session token.")
                        // A network failure returns null; a non-success HTTP response falls
                        // through and returns the still-null token.
                        return null
                    }
                }
            }
            return _token
        }
    }

    override fun get(callback: (String) -> Unit) {
        thread {
            get(true)?.let(callback)
        }
    }

    override fun wipe() {
        set_token(null)
    }
}
