package org.tallemex.ui.main.viewmodels

/**
 * Location permission state: fine, coarse or denied.
 */
sealed class LocationPermissionState
