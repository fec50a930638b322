package org.tallemex.ui.main.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.ApiResult
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.user.UserRepository
import org.tallemex.ui.auth.DeletionActivity
import org.tallemex.ui.findText
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.web.WebActivity

/**
 * J106 general settings (reached from the profile tab), J16 editing the profile on the web, J14 sign out, J15
 * deleting the anonymous data.
 */
class SettingsTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen, profile tab, its settings button pressed: returns the main screen and the settings. */
    private fun openSettings(atProfile: (MainActivity, View) -> Unit = { _, _ -> }): Pair<MainActivity, SettingsFragment> {
        get<SettingsRepository>().setSeenOnboarding(true)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("skipOnboarding", true))
            .setup().get()
        main.binding.bottomNav.selectedItemId = R.id.bottom_bar_item_profile
        waitFor { main.shown() is ProfileFragment && main.shown()!!.view != null }
        atProfile(main, main.shown()!!.requireView())
        main.shown()!!.requireView().findViewById<View>(R.id.cv_btn_settings).performClick()
        waitFor { main.shown() is SettingsFragment && main.shown()!!.view != null }
        return main to main.shown() as SettingsFragment
    }

    private fun MainActivity.shown() =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun unitsTrackUploadAndHelpPages() {
        val (main, settings) = openSettings()
        val repository = get<SettingsRepository>()

        // the units: the list offers km and miles
        settings.findPreference<Preference>(SettingsFragment.KEY_UNIT_SYSTEM)!!.performClick()
        idle()
        val unitsDialog = settings.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (unitsDialog.dialog as AlertDialog).listView.performItemClick(null, 1, 1L)
        idle()
        assertEquals(UnitSystem.IMPERIAL, repository.unitSystem)

        val upload = settings.findPreference<SwitchPreferenceCompat>(SettingsFragment.KEY_TRACK_UPLOAD)!!
        assertFalse(repository.hasAgreedToTrackUpload())
        upload.performClick()
        assertTrue(upload.isChecked)
        assertTrue(repository.hasAgreedToTrackUpload())

        settings.findPreference<Preference>(SettingsFragment.KEY_FAQ)!!.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals(app.getString(R.string.faq_url), page.getStringExtra("url"))
    }

    @Test
    fun signOut() {
        val token = post("sessions", JSONObject().put("device_id", "other-device"), null)
            .getJSONObject("data").getString("token")
        post("user/register", JSONObject().put("username", "rita").put("email", "rita@example.org")
            .put("password", "secret123").put("tos_confirmed", true), token)
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        var result: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rita", "secret123") { result = it }
        waitFor { result != null }
        assertTrue(result!!.errors.joinToString { it.errorText }, result!!.isSucceeded)
        waitFor { userName() != null }

        val (_, settings) = openSettings { main, profile ->
            // J16: a signed-in user edits the public profile on the web
            waitFor { profile.findText("rita") != null }
            profile.findViewById<View>(R.id.cv_btn_edit).performClick()
            val page = shadowOf(main).nextStartedActivity
            assertEquals(WebActivity::class.java.name, page.component?.className)
            assertEquals(app.getString(R.string.profile_url), page.getStringExtra("url"))
        }
        val signOut = settings.requireView().findViewById<Button>(R.id.btnSignOut)
        waitFor { signOut.isShown }
        assertEquals(app.getString(R.string.settings_delete_account_title),
            settings.findPreference<Preference>(SettingsFragment.KEY_DELETE_ACCOUNT)!!.title)
        signOut.performClick()

        waitFor { userName() == null }
        waitFor { !signOut.isShown }
    }

    @Test
    fun deleteTheAnonymousData() {
        val (main, settings) = openSettings()
        val delete = settings.findPreference<Preference>(SettingsFragment.KEY_DELETE_ACCOUNT)!!
        waitFor { delete.title == app.getString(R.string.settings_delete_data_title) }
        delete.performClick()
        val request = shadowOf(main).nextStartedActivity
        assertEquals(DeletionActivity::class.java.name, request.component?.className)

        val deletion = Robolectric.buildActivity(DeletionActivity::class.java, request).setup().get()
        idle()
        deletion.findViewById<EditText>(R.id.tiet_feedback).setText("Moved away")
        val button = deletion.findViewById<Button>(R.id.btn_delete_account)
        assertTrue(button.isEnabled)
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { deletion.isFinishing }
    }

    private fun userName(): String? = runBlocking(Dispatchers.IO) { get<UserRepository>().getUserSuspending()?.userName }

    private fun post(path: String, body: JSONObject, token: String?): JSONObject {
        val connection = URL("http://127.0.0.1:8765/api/v2/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        check(connection.responseCode < 400) { "$path: ${connection.responseCode}" }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
