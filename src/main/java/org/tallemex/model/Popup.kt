/*
 * Sealed popup base type; a subclass may override mayBeShown, which defaults to true.
 */
package org.tallemex.model

sealed class Popup {

    open suspend fun mayBeShown() : Boolean {
        return true
    }

}
