package org.tallemex.ui.main.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import org.tallemex.components.popup.PopupComponent
import org.tallemex.model.Popup
import org.tallemex.repository.settings.SettingsLiveData
import org.tallemex.repository.settings.SettingsRepository
import timber.log.Timber

class PopupHostViewModel(
    private val popupComponent: PopupComponent,
    private val settings: SettingsRepository
) : ViewModel() {

    /**
     * Flag that indicates if a popup was shown yet.
     */
    private var hasSeenPopup: Boolean = false

    // Ensure that a popup is only shown, if the user has confirmed the terms of use.
    private val hasConfirmedTerms: LiveData<Boolean?> =
        Transformations.distinctUntilChanged(SettingsLiveData<Boolean?>(settings, "tosAgreed"))

    /**
     * Returns the next [Popup]
     *
     * @return next popup to be shown
     */
    suspend fun getPopup(): Popup? {
        // wait until user confirmed usage terms
        // then emit next popup that may be shown
        return withContext(Dispatchers.IO) {
            val confirmedTerms = hasConfirmedTerms.asFlow().filter { it == true }.firstOrNull().also {
                Timber.d("Confirmed terms: $it")
            }

            val shouldShowPopup = mayShowPopup()

            if (shouldShowPopup && confirmedTerms != null) {
                val popup = popupComponent.getNextPopup()
                Timber.d("Emitting next popup: $popup")
                if (popup != null) {
                    // Mark that at least one popup was shown
                    setPopupShown()
                }
                popup
            } else {
                null
            }
        }
    }


    /**
     * Set as viewed by user.
     */
    fun setToViewed(id: String) {
        popupComponent.markAsViewed(id)
    }


    /**
     * Mark that a popup was shown at least once.
     */
    private fun setPopupShown() {
        hasSeenPopup = true
    }

    /**
     * Check if popup criteria are met.
     * This is a synchronous call that may determine if asynchronous calls to determine a popup
     * should be done.
     *
     * @return true, if an asynchronous call to determine a popup may be done. False otherwise
     */
    private fun mayShowPopup(): Boolean {
        // May show popup if App wasn't opened first time && no popup was shown yet.
        return !hasSeenPopup && settings.appLaunchCount > 1
    }

}
