package org.tallemex.api

object BcxHeaders {
    /**
     * In case a response of a request gets converted because of it's own headers, the previous response-code is put
     * in the new ones body, under this key
     */
    const val ORIGINAL_RESPONSE_CODE = "Original-Response-Code"
    const val PREVENT_SIGNOUT = "x-prevent-forced-signout"
}
