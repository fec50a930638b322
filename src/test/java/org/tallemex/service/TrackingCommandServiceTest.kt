package org.tallemex.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.gui.WidgetIntentProvider
import org.tallemex.model.TrackingStatus
import org.tallemex.repository.settings.SettingsRepository

/** B9/J63: the widget's buttons reach TrackingService through TrackingCommandService. */
class TrackingCommandServiceTest : RideTestBase() {

    /** Presses a widget button: its PendingIntent starts TrackingCommandService, which hands on to TrackingService. */
    private fun press(button: android.app.PendingIntent) {
        button.send()
        val command = shadowOf(app).nextStartedService
        assertEquals(TrackingCommandService::class.java.name, command.component!!.className)
        Robolectric.buildService(TrackingCommandService::class.java, command).create().startCommand(0, 1)
    }

    @Test
    fun widgetButtonsStartPauseAndStopTracking() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        grantLocation()

        press(WidgetIntentProvider.getStartTrackingPendingIntent(app, "Large", 1))
        val service = runStartedService()
        waitFor { trackingState() == TrackingStatus.TRACKING }

        press(WidgetIntentProvider.getPauseTrackingPendingIntent(app, "Large", 1))
        runStartedService(service)
        waitFor { trackingState() == TrackingStatus.PAUSED }

        press(WidgetIntentProvider.getStopTrackingPendingIntent(app, "Large", 1))
        runStartedService(service)
        waitFor { trackingState() == TrackingStatus.STOPPED }
    }
}
