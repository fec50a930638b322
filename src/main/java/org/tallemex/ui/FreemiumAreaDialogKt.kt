@file:JvmName("FreemiumAreaDialogKt")

package org.tallemex.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.tallemex.R
import org.tallemex.databinding.FreemiumDialogViewBinding
import org.tallemex.toHtmlSpanned

/**
 * Explains the free area a signed-in user gets. [onContinue] goes on with signing in,
 * [onFinish] leaves the screen.
 */
fun Activity.createFreemiumAreaDialog(onContinue: () -> Unit, onFinish: () -> Unit): AlertDialog {
    val binding = FreemiumDialogViewBinding.inflate(layoutInflater)
    return MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogRounded)
        .setView(binding.root)
        .setTitle(R.string.login_to_go_freemium)
        .setMessage(getString(R.string.onboarding_features_freemium_full).toHtmlSpanned())
        .setPositiveButton(R.string.continuetext) { dialog, _ ->
            dialog.dismiss()
            onContinue()
        }
        .setNegativeButton(R.string.no_thanks) { dialog, _ ->
            dialog.dismiss()
            onFinish()
        }
        .create()
}
