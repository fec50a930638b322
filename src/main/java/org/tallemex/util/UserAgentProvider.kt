/*
 * Lets callers depend on any source of the User-Agent string.
 */
package org.tallemex.util

/**
 * User-Agent provider
 */
interface UserAgentProvider {
    fun getUserAgent(): String
}
