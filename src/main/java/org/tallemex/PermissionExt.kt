/*
 * Extension functions on Context that report whether location, activity-recognition and
 * background-location permissions are granted, each through ContextCompat.checkSelfPermission. The
 * location state collapses to Fine, Coarse or Denied. The activity-recognition and
 * background-location checks also report granted on API levels below Q.
 */
package org.tallemex

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat
import org.tallemex.ui.main.viewmodels.Coarse
import org.tallemex.ui.main.viewmodels.Denied
import org.tallemex.ui.main.viewmodels.Fine
import org.tallemex.ui.main.viewmodels.LocationPermissionState

fun Context.hasLocationPermission() = hasPermission(ACCESS_COARSE_LOCATION)

fun Context.hasFineLocationPermission() = hasPermission(ACCESS_FINE_LOCATION)

/**
 * Fine is tested first, so a context holding both fine and coarse permissions yields Fine.
 */
fun Context.getLocationPermissionState(): LocationPermissionState =
  when {
    hasPermission(ACCESS_FINE_LOCATION) -> Fine
    hasPermission(ACCESS_COARSE_LOCATION) -> Coarse
    else -> Denied
  }

private fun Context.hasPermission(permission: String): Boolean =
  ContextCompat.checkSelfPermission(
    this,
    permission
  ) == PERMISSION_GRANTED

/**
 * Both permissions are required, so either one missing gives false.
 */
fun Context.hasSmartTrackingPermissions(): Boolean =
  hasActivityRecognitionPermission() && hasBackgroundLocationPermission()

/**
 * Below API level Q the permission check is skipped and true is returned.
 */
fun Context.hasActivityRecognitionPermission(): Boolean =
  Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
  ContextCompat.checkSelfPermission(
    this,
    ACTIVITY_RECOGNITION
  ) == PERMISSION_GRANTED

fun Context.hasBackgroundLocationPermission(): Boolean =
  Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
  ContextCompat.checkSelfPermission(
    this,
    ACCESS_BACKGROUND_LOCATION
  ) == PERMISSION_GRANTED
