// Stand-in for com.judemanutd.autostarter.AutoStartPermissionHelper of autostarter 1.1.0 (not served anywhere): tells
// whether the device's maker has a known auto-start settings screen, installed on this device.
package com.judemanutd.autostarter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

class AutoStartPermissionHelper private constructor() {

    /**
     * True when the device's maker is a known one and its security app is installed; with [onlyIfSupported], only
     * when that app's auto-start screen can also be opened.
     */
    fun isAutoStartPermissionAvailable(context: Context, onlyIfSupported: Boolean = false): Boolean {
        val screens = SCREENS[Build.BRAND.lowercase()] ?: SCREENS[Build.MANUFACTURER.lowercase()] ?: return false
        val packageManager = context.packageManager
        return screens.any { (pkg, cls) ->
            val installed = try {
                packageManager.getPackageInfo(pkg, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            installed && (!onlyIfSupported ||
                packageManager.queryIntentActivities(Intent().setComponent(ComponentName(pkg, cls)), 0).isNotEmpty())
        }
    }

    companion object {
        private val instance = AutoStartPermissionHelper()

        fun getInstance(): AutoStartPermissionHelper = instance

        /** Auto-start settings screens by maker (brand): package and activity. */
        private val SCREENS = mapOf(
            "xiaomi" to listOf("com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            "redmi" to listOf("com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            "huawei" to listOf(
                "com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity",
                "com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
            ),
            "honor" to listOf("com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            "oppo" to listOf(
                "com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                "com.coloros.safecenter" to "com.coloros.safecenter.startupapp.StartupAppListActivity",
            ),
            "vivo" to listOf(
                "com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                "com.iqoo.secure" to "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
            ),
            "letv" to listOf("com.letv.android.letvsafe" to "com.letv.android.letvsafe.AutobootManageActivity"),
            "asus" to listOf("com.asus.mobilemanager" to "com.asus.mobilemanager.entry.FunctionActivity"),
            "nokia" to listOf("com.evenwell.powersaving.g3" to "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"),
            "samsung" to listOf("com.samsung.android.lool" to "com.samsung.android.sm.ui.battery.BatteryActivity"),
            "oneplus" to listOf("com.oneplus.security" to "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"),
        )
    }
}
