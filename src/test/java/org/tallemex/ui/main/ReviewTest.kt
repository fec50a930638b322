package org.tallemex.ui.main

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.dialog.review.ReviewDialog
import org.tallemex.ui.goOnline

/**
 * J24: after a ride long enough for a review, the main screen asks whether the user likes the app; a user who does
 * not writes feedback, which is stored and sent to the server.
 */
class ReviewTest : AppTest() {

    @Test
    fun dislikeWithFeedbackIsStoredAndSent() {
        val settings = get<SettingsRepository>()
        settings.setSeenOnboarding(true)
        settings.setAgreedToTermsOfService(true)
        val reviews = get<ReviewRepository>()
        reviews.updateReviewConditionInCache(true) // as the track screen does after a ride of more than 1 km

        goOnline(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()
        waitFor { main.supportFragmentManager.findFragmentByTag("review") is ReviewDialog }
        assertTrue(settings.lastAppReviewTime > 0)
        val dialog = (main.supportFragmentManager.findFragmentByTag("review") as ReviewDialog).requireView()

        dialog.findViewById<Button>(R.id.btnNegative).performClick()
        waitFor { dialog.findViewById<EditText>(R.id.etFeedback).isShown }
        dialog.findViewById<EditText>(R.id.etFeedback).setText("The map is too dark at night")
        waitFor { true }
        dialog.findViewById<Button>(R.id.btnPositive).performClick()

        waitFor { main.supportFragmentManager.findFragmentByTag("review") == null }
        waitFor { runBlocking(Dispatchers.IO) { reviews.getLastReview() } != null }
        val review = runBlocking(Dispatchers.IO) { reviews.getLastReview() }!!
        assertEquals(false, review.liked)
        assertEquals("The map is too dark at night", review.message)
        assertEquals(false, review.wasCanceled)
        val sent = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORKER_REVIEW").get() }
        waitFor { sent().any { it.state == WorkInfo.State.SUCCEEDED } }
    }
}
