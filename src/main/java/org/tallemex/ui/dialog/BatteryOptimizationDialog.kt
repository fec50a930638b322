/*
 * Shows a battery-optimization dialog built once in init, where a switch lets the user remember
 * the choice. show() only displays the prebuilt dialog. The positive button and cancelling both
 * call dismissCallback. The dismiss listener writes the switch state into settings.
 */
package org.tallemex.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import org.tallemex.R
import org.tallemex.repository.settings.SettingsRepository

class BatteryOptimizationDialog(
    activity: Activity,
    settings: SettingsRepository,
    dismissCallback: () -> Unit
) {
    private val builder = AlertDialog.Builder(activity)
    private val dialog: AlertDialog

    init {

        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_battery_optimization, null, false)
        val rbSetting = view.findViewById<SwitchMaterial>(R.id.remember)
        builder.setView(view)

        builder.setTitle(R.string.battery_dialog_resolvable_title)
        builder.setPositiveButton(R.string.all_got_it) { _, _ ->
            dismissCallback.invoke()
        }
        builder.setOnCancelListener {
            dismissCallback.invoke()
        }
        // Runs on every dismissal, including after the button or a cancel, so the switch state is
        // saved whichever way the dialog closes.
        builder.setOnDismissListener {
            settings.setHasPermanentlyDismissedBatOp(rbSetting.isChecked)
        }

        this.dialog = builder.create()
    }

    fun show() {
        dialog.show()
    }
}
