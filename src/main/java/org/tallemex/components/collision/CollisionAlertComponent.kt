/*
 * Declares a suspendable contract for showing a random alert inside a parent view.
 */
package org.tallemex.components.collision

import android.view.ViewGroup

interface CollisionAlertComponent {
    suspend fun triggerRandomAlert(parent: ViewGroup)
}
