/*
 * Runs a permission flow for smart tracking over an activity or fragment host: an intro dialog, a
 * request for activity recognition and location, then a background location step, ending in one
 * Result for a callback. start drives the flow. The two permission launchers are registered in
 * onCreate and released in onDestroy, so the lifecycle must be observed before start requests
 * anything. Progress passes through onBasicPermissionResult and onBackgroundLocationResult, and
 * each Result reaches the callback through stopExecution, which picks a closing dialog. Dialogs
 * and the callback run as coroutines on the owner's lifecycleScope with the main dispatcher, so
 * they are canceled once that owner is destroyed.
 */
package org.tallemex.ui.smarttracking

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.hasActivityRecognitionPermission
import org.tallemex.hasBackgroundLocationPermission
import org.tallemex.hasLocationPermission
import org.tallemex.ui.dialog.SmartTrackingDialog
import timber.log.Timber

/**
 * The owner supplies the lifecycleScope for every coroutine and the lifecycle that the launcher
 * registrations are tied to.
 */
class SmartTrackingFlow private constructor(private val owner: LifecycleOwner) :
    DefaultLifecycleObserver {

    /**
     * Each constructor sets exactly one of these two hosts. onDestroy clears both, after which
     * hostContext is null and layoutInflater throws.
     */
    private var hostActivity: AppCompatActivity? = null
    private var hostFragment: Fragment? = null
    /**
     * Assigned only in onCreate; reading either launcher before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var basicPermissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var backgroundPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Must be set through setCallback or start's cb before any Result is delivered; reading this
     * lateinit earlier throws.
     */
    private lateinit var callback: (Result) -> Unit

    /**
     * stopExecution shows a closing dialog for SUCCESS and for CANCELED; CANCELED_EARLY ends
     * without one.
     */
    enum class Result {
        SUCCESS,
        CANCELED_EARLY,  // Cancel at the beginning of the process
        CANCELED  // Permissions denied at the end of the process.
    }

    /**
     * Uses the fragment's view lifecycle, so the flow must be built while the fragment has a view;
     * coroutines and registrations then end with the view rather than with the fragment.
     */
    constructor(hostFragment: Fragment) : this(hostFragment.viewLifecycleOwner) {
        this.hostFragment = hostFragment
    }

    constructor(hostActivity: AppCompatActivity) : this(hostActivity as LifecycleOwner) {
        this.hostActivity = hostActivity
    }

    fun setCallback(callback: (Result) -> Unit) {
        this.callback = callback
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Throws if both hosts are null, for example when onCreate runs after onDestroy. A
        // fragment host still registers through its activity's registry. The registry requires
        // registration before owner reaches STARTED, and onCreate meets that.
        val host = (hostActivity ?: hostFragment)!!
        val activity = when (host) {
            is AppCompatActivity -> host
            is Fragment -> host.requireActivity()
            else -> return
        }

        // True only when every permission in the returned map was granted, so a single denial
        // leads to CANCELED.
        basicPermissionsLauncher = activity.activityResultRegistry.register(
            "basicPermissionSmartTracking",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onBasicPermissionResult(result.all { it.value }) }

        backgroundPermissionLauncher = activity.activityResultRegistry.register(
            "backgroundLocationPermission",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onBackgroundLocationResult(result.all { it.value }) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        hostActivity = null
        hostFragment = null
        basicPermissionsLauncher.unregister()
        backgroundPermissionLauncher.unregister()
    }

    /**
     * Dialogs are skipped only when every permission is already held and onboarding is false.
     * During onboarding the intro dialog always shows. For example, onboarding=true with
     * everything granted goes: intro dialog, onBasicPermissionResult(true), background already
     * held, then SUCCESS with the success dialog.
     */
    fun start(onboarding: Boolean, cb: ((Result) -> Unit)? = null) {
        if (cb != null) this.callback = cb

        if (hasAllPermissions() && !onboarding) {
            Timber.d("The user has all permissions, we can enable smart tracking.")
            stopExecution(this.callback, Result.SUCCESS)
        } else {
            scope.launch(Dispatchers.Main) {
                // A detached fragment yields no context, and the coroutine then ends without
                // delivering any Result.
                val context = hostContext ?: return@launch
                // If user doesn't want to enable it then silently finish.
                if (!showInitialDialog()) {
                    stopExecution(this@SmartTrackingFlow.callback, Result.CANCELED_EARLY)
                    return@launch
                } else if (
                    context.hasActivityRecognitionPermission() &&
                    context.hasLocationPermission()
                ) {
                    // Basic permissions are already held, so the system prompt is skipped and the
                    // flow goes straight to the background step.
                    onBasicPermissionResult(true)
                } else {
                    // The answer comes back through the launcher callback registered in onCreate,
                    // which calls onBasicPermissionResult.
                    requestBasicPermissions()
                }
                Timber.d("All good!")
            }
        }
    }

    private fun onBasicPermissionResult(result: Boolean) {
        Timber.d("Basic permission result: $result")
        if (result) {
            startBackgroundPermissionFlow()
        } else {
            stopExecution(callback, Result.CANCELED)
        }
    }

    private fun startBackgroundPermissionFlow() {
        // If the background permission is already granted, we can continue with the flow.
        val context = hostContext
        // If background location is already held, the flow finishes with SUCCESS without showing
        // this step's dialog.
        if (context != null && context.hasBackgroundLocationPermission()) {
            onBackgroundLocationResult(true)
        } else {
            scope.launch(Dispatchers.Main) {
                // Each button gets its own handler object holding this flow, so the flow continues
                // from whichever button the user picks.
                SmartTrackingDialog(
                    layoutInflater = layoutInflater,
                    titleRes = R.string.smart_tracking_dialog_background_title,
                    customerLoveRes = R.string.smart_tracking_dialog_background_message,
                    headerImgRes = R.drawable.dialog_smart_tracking_settings_header,
                    positiveButtonTextRes = R.string.all_ok,
                    negativeBtnTextRes = R.string.all_cancel,
                    onPositiveBtn = SmartTrackingFlowStartBackgroundPermissionFlowClosure1x1(this@SmartTrackingFlow),
                    onNegativeBtn = SmartTrackingFlowStartBackgroundPermissionFlowClosure1x2(this@SmartTrackingFlow),
                    onCancelBtn = SmartTrackingFlowStartBackgroundPermissionFlowClosure1x3(this@SmartTrackingFlow)
                ).show()
            }
        }
    }

    internal fun onBackgroundLocationResult(result: Boolean) {
        Timber.d("Background result: $result")
        stopExecution(callback, if (result) Result.SUCCESS else Result.CANCELED)
    }

    private suspend fun showInitialDialog(): Boolean {
        // start's coroutine stays suspended here until a button handler resumes the continuation
        // with the user's choice. The dialog itself is shown from a separate coroutine on the same
        // scope.
        return suspendCoroutine { continuation ->
            scope.launch(Dispatchers.Main) {
                SmartTrackingDialog(
                    layoutInflater = layoutInflater,
                    titleRes = R.string.smart_tracking_dialog_initial_title,
                    customerLoveRes = R.string.smart_tracking_dialog_initial_message,
                    badgeTextRes = R.string.community_new,
                    positiveButtonTextRes = R.string.smart_tracking_dialog_initial_enable,
                    negativeBtnTextRes = null,
                    onPositiveBtn = SmartTrackingFlowShowInitialDialogClosure2x1x1(continuation),
                    onNegativeBtn = SmartTrackingFlowShowInitialDialogClosure2x1x2(continuation),
                    onCancelBtn = SmartTrackingFlowShowInitialDialogClosure2x1x3(continuation)
                ).show()
            }
        }
    }

    private fun showSuccessDialog() {
        scope.launch(Dispatchers.Main) {
            SmartTrackingDialog(
                layoutInflater = layoutInflater,
                titleRes = R.string.smart_tracking_dialog_enabled_title,
                customerLoveRes = R.string.smart_tracking_dialog_enabled_message,
                positiveButtonTextRes = R.string.onboarding_button_close
            ).show()
        }
    }

    private fun showErrorDialog() {
        scope.launch(Dispatchers.Main) {
            SmartTrackingDialog(
                layoutInflater = layoutInflater,
                titleRes = R.string.smart_tracking_dialog_error_title,
                customerLoveRes = R.string.smart_tracking_dialog_error_message,
                positiveButtonTextRes = R.string.all_close,
                negativeBtnTextRes = R.string.smart_tracking_dialog_error_settings,
                onNegativeBtn = {
                    goToSettings()
                }
            ).show()
        }
    }

    /**
     * Opens this app's details page in the system settings. Only one host can be non-null, so at
     * most one startActivity call runs. With no context, the package part of the Uri is null.
     */
    internal fun goToSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", hostContext?.packageName, null)
        ).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        hostFragment?.startActivity(intent)
        hostActivity?.startActivity(intent)
    }

    private fun requestBasicPermissions() {
        basicPermissionsLauncher.launch(
            arrayOf(
                getActivityRecognitionPermission(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
    }

    internal fun requestBackgroundLocationPermission() {
        // ACCESS_BACKGROUND_LOCATION exists from API 29. On older versions location access is not
        // split into foreground and background, so this step counts as granted.
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            backgroundPermissionLauncher.launch(arrayOf(ACCESS_BACKGROUND_LOCATION))
        } else {
            onBackgroundLocationResult(true)
        }
    }

    private fun getActivityRecognitionPermission(): String {
        // From API 29 activity recognition is a platform runtime permission. Older versions use
        // the Play services permission name instead.
        return if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            Manifest.permission.ACTIVITY_RECOGNITION
        } else {
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        }
    }

    private fun hasAllPermissions(): Boolean {
        val context = hostContext
        // A missing context gives false, which sends start down the dialog path.
        return context != null &&
            context.hasLocationPermission() &&
            context.hasBackgroundLocationPermission() &&
            context.hasActivityRecognitionPermission()
    }

    /**
     * CANCELED_EARLY shows no dialog. The callback and result are then passed to a closure
     * launched as a coroutine on the main dispatcher, after the closing dialog's coroutine has
     * been launched.
     */
    private fun stopExecution(callback: (Result) -> Unit, result: Result) {
        if (result == Result.SUCCESS) {
            showSuccessDialog()
        } else if (result == Result.CANCELED) {
            showErrorDialog()
        }

        scope.launch(Dispatchers.Main, block = SmartTrackingFlowStopExecutionClosure(callback, result))
    }

    /**
     * An activity is its own Context, while a fragment's context is null whenever the fragment is
     * detached.
     */
    private val hostContext: Context? get() = hostActivity ?: hostFragment?.context

    /**
     * Throws when neither host is set, for example after onDestroy, because of the !! on
     * hostFragment.
     */
    private val layoutInflater: LayoutInflater get() = hostActivity?.layoutInflater ?: hostFragment!!.layoutInflater

    private val scope get() = owner.lifecycleScope
}
