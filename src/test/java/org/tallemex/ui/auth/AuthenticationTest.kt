package org.tallemex.ui.auth

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.components.auth.BcxAuth
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.user.UserRepository

/**
 * J7 and J8 (with J5, the newsletter): signing in with an account of the server stand-in (and failing with a wrong
 * password), and signing up a new account that can then sign in again; J11 resetting the password, J13 contacting
 * support; J10 signing in with Apple (a new Apple ID makes an account, the same one signs in again).
 */
class AuthenticationTest : AppTest() {

    private val api = "http://127.0.0.1:8765/api/v2/"

    @Test
    fun signInWithAnAccountOfTheServer() {
        createAccount("rita", "rita@example.org", "secret123")
        get<SettingsRepository>().setAgreedToTermsOfService(true)

        val activity = startAuthentication(AuthenticationActivity.getIntent(app, false))
        signIn(activity, "rita", "secret123")

        // J5: the newsletter question offers the account's e-mail; subscribing stores it and closes the screen
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val newsletter = ShadowDialog.getLatestDialog() as AlertDialog
        waitFor { newsletter.findViewById<EditText>(R.id.email_input)?.text.toString() == "rita@example.org" }
        newsletter.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("rita@example.org", get<InternalSettingsRepository>().newsletterEmail)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        waitFor { userName() == "rita" }
    }

    @Test
    fun signInWithAWrongPasswordShowsTheError() {
        createAccount("rita", "rita@example.org", "secret123")
        get<SettingsRepository>().setAgreedToTermsOfService(true)

        val activity = startAuthentication(AuthenticationActivity.getIntent(app, false))
        signIn(activity, "rita", "wrong-password")

        val passwordLayout = activity.findViewById<TextInputLayout>(R.id.sign_in_password_layout)
        waitFor { passwordLayout.error != null }
        assertEquals("The password is wrong.", passwordLayout.error.toString())
        assertFalse(activity.isFinishing)
        assertNull(userName())
    }

    @Test
    fun signUpANewAccountAndSignInWithIt() {
        val signUp = startAuthentication(AuthenticationActivity.getIntent(app, true))
        waitFor { signUp.findViewById<EditText>(R.id.sign_up_email) != null }
        signUp.findViewById<EditText>(R.id.sign_up_email).setText("max@example.org")
        signUp.findViewById<EditText>(R.id.sign_up_username).setText("max")
        signUp.findViewById<EditText>(R.id.sign_up_password).setText("secret123")
        signUp.findViewById<SwitchCompat>(R.id.switcher).isChecked = true
        val signUpButton = signUp.findViewById<Button>(R.id.sign_up_btn)
        assertTrue(signUpButton.isEnabled)
        signUpButton.performClick()

        waitFor { signUp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        assertTrue(get<SettingsRepository>().hasAgreedToTermsOfService())
        waitFor { userName() == "max" }

        // signed out, the new account signs in again
        runBlocking { get<BcxAuth>().signOut() }
        waitFor { userName() == null }
        val signIn = startAuthentication(AuthenticationActivity.getIntent(app, false))
        signIn(signIn, "max@example.org", "secret123")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || signIn.isFinishing }
        if (!signIn.isFinishing) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        waitFor { signIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        waitFor { userName() == "max" }
    }

    @Test
    fun resetPasswordAndContactSupport() {
        createAccount("rita", "rita@example.org", "secret123")
        val activity = startAuthentication(AuthenticationActivity.getIntent(app, false))
        waitFor { activity.findViewById<View>(R.id.sign_in_forgot_password)?.isShown == true }

        // J11: an unknown address shows the server's error in the dialog, a known one is confirmed
        activity.findViewById<View>(R.id.sign_in_forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.findViewById<EditText>(R.id.reset_input)!!
        val layout = dialog.findViewById<TextInputLayout>(R.id.reset_layout)!!
        input.setText("nobody@example.org")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { layout.error != null }
        assertEquals("There is no account with this name or e-mail address.", layout.error.toString())
        input.setText("rita@example.org")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing }
        assertEquals(app.getString(R.string.reset_password_success_msg), ShadowToast.getTextOfLatestToast())

        // J13: "contact us" opens an e-mail to the support address
        activity.findViewById<View>(R.id.contact_us_tv).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(app.getString(R.string.info_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun signInWithApple() {
        // J10 on the sign-in screen: the terms first; a cancelled Apple sheet leaves the screen as it was
        val signIn = startAuthentication(AuthenticationActivity.getIntent(app, false))
        waitFor { signIn.findViewById<View>(R.id.apple_sign_in_button)?.isShown == true }
        signIn.findViewById<View>(R.id.appleSignInBtn).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_accept).performClick()
        appleSheet().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { signIn.findViewById<View>(R.id.apple_sign_in_button).isEnabled }
        assertEquals(View.GONE, signIn.findViewById<View>(R.id.loadingOverlay).visibility)
        assertEquals(0, ShadowToast.shownToastCount())

        // a new Apple ID makes an account named after the user, and the app restarts signed in
        signInWithApple(signIn, "anna@example.org", "Anna", "Apfel")
        waitFor { userName() == "AnnaApfel" }

        // signed out, the same Apple ID (Apple hands over no name this time) signs in to it from the sign-up screen
        runBlocking { get<BcxAuth>().signOut() }
        waitFor { userName() == null }
        val signUp = startAuthentication(AuthenticationActivity.getIntent(app, true))
        waitFor { signUp.findViewById<SwitchCompat>(R.id.switcher) != null }
        signUp.findViewById<SwitchCompat>(R.id.switcher).isChecked = true
        signInWithApple(signUp, "anna@example.org", "", "")
        waitFor { userName() == "AnnaApfel" }
    }

    /** Signs in on Apple's sheet from [activity]'s Apple button and waits for the app's restart. */
    private fun signInWithApple(activity: Activity, email: String, firstName: String, lastName: String) {
        activity.findViewById<View>(R.id.appleSignInBtn).performClick()
        val sheet = appleSheet()
        mapOf("email" to email, "first_name" to firstName, "last_name" to lastName)
            .forEach { (field, text) -> sheet.window!!.decorView.findViewWithTag<EditText>(field).setText(text) }
        sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
        waitFor { shadowOf(activity).nextStartedActivity?.component == launcher }
    }

    private fun appleSheet(): android.app.AlertDialog {
        waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as android.app.AlertDialog
    }

    /** The signed-in user's name as the app stored it (Room's LiveData has no value without an observer). */
    private fun userName(): String? = runBlocking(Dispatchers.IO) { get<UserRepository>().getUserSuspending()?.userName }

    private fun startAuthentication(intent: Intent): AuthenticationActivity =
        Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()

    private fun signIn(activity: Activity, login: String, password: String) {
        waitFor { activity.findViewById<EditText>(R.id.sign_in_username) != null }
        activity.findViewById<EditText>(R.id.sign_in_username).setText(login)
        activity.findViewById<EditText>(R.id.sign_in_password).setText(password)
        val button = activity.findViewById<Button>(R.id.sign_in_btn)
        assertTrue(button.isEnabled)
        button.performClick()
    }

    /** Registers an account on the server stand-in, as another device would. */
    private fun createAccount(username: String, email: String, password: String) {
        val token = post("sessions", JSONObject().put("device_id", "other-device"), null)
            .getJSONObject("data").getString("token")
        post(
            "user/register",
            JSONObject().put("username", username).put("email", email).put("password", password)
                .put("tos_confirmed", true),
            token
        )
    }

    private fun post(path: String, body: JSONObject, token: String?): JSONObject {
        val connection = URL(api + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val text = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
            .bufferedReader().readText()
        check(connection.responseCode < 400) { "$path: ${connection.responseCode} $text" }
        return JSONObject(text)
    }
}
