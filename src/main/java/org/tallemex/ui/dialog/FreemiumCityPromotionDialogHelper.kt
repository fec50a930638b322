/*
 * Decides whether the city promotion dialog may be shown and records each showing. It stores a
 * blocked flag, a display count and a last display time in the settings repository under the fixed
 * id cityPromo plus the area id, so every area is tracked separately.
 */
package org.tallemex.ui.dialog

import java.util.concurrent.TimeUnit

import org.tallemex.model.AreaDetail
import org.tallemex.repository.settings.SettingsRepository

import timber.log.Timber

class FreemiumCityPromotionDialogHelper(
    private val settings: SettingsRepository
) {

    fun blockDialog(areaDetail: AreaDetail) {
        Timber.d("Blocking dialog from showing again.")
        settings.setDialogBlocked(DIALOG_ID, areaDetail.id, true)
    }

    fun getDisplayCount(areaDetail: AreaDetail) =
        settings.getDialogDisplayCount(DIALOG_ID, areaDetail.id)

    fun mayShow(areaDetail: AreaDetail) =
        !isDialogBlocked(areaDetail) && !wasShownRecently(areaDetail)

    fun logDialog(areaDetail: AreaDetail) {
        settings.setLastDialogDisplayTime(DIALOG_ID, areaDetail.id, System.currentTimeMillis())
        settings.setDialogDisplayCount(
            DIALOG_ID,
            areaDetail.id,
            getDisplayCount(areaDetail) + 1
        )
    }

    private fun isDialogBlocked(areaDetail: AreaDetail) =
        settings.isDialogBlocked(DIALOG_ID, areaDetail.id)

    /**
     * True while fewer than 14 days have passed since the stored time. If it was shown at T, at
     * T+13 days this returns true and mayShow refuses; at exactly T+14 days the sum equals now and
     * this returns false.
     */
    private fun wasShownRecently(areaDetail: AreaDetail): Boolean {
        return settings.getLastDialogDisplayTime(DIALOG_ID, areaDetail.id) + timeoutInMillis >
            System.currentTimeMillis()
    }

    private val timeoutInMillis
        get() = TimeUnit.DAYS.toMillis(14)

    companion object {
        private const val DIALOG_ID = "cityPromo"
    }
}
