package org.tallemex.api

interface SessionToken {

    /**
     * Returns the current session token as a string.
     * @param createIfUnavailable If the token has not been created and this flag is set to true a new token will be created.
     */
    fun get(createIfUnavailable: Boolean): String?

    /**
     * Invokes callback with session token (present or freshly created).
     */
    fun get(callback: (String) -> Unit)

    /**
     * Sets the session token.
     */
    fun set(token: String)

    /**
     * Wipes (resets) the session token. Calling [get] will cause a token to be regenerated.
     */
    fun wipe()
}
