/*
 * Declares Coarse, a singleton subtype of LocationPermissionState with no members of its own.
 */
package org.tallemex.ui.main.viewmodels

object Coarse : LocationPermissionState()
