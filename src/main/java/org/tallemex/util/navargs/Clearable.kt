/*
 * Wraps a Serializable value that callers can drop with clear, after which get returns null.
 */
package org.tallemex.util.navargs

import java.io.Serializable

open class Clearable<T>(private val value: T) : Serializable {

    private var mValue: T? = value

    fun get() = mValue

    fun clear() {
        mValue = null
    }
}
