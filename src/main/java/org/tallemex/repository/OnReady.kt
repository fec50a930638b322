/*
 * Single-method callback interface that hands a value of type T to its implementer.
 */
package org.tallemex.repository

interface OnReady<T> {
    fun onReady(v: T)
}
