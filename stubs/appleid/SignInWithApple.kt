// Stand-in for Apple's "Sign in with Apple" sheet: the appleid.apple.com authorization that an Android app shows (Apple
// offers no Android SDK, only this web flow), which cannot be reached here. The sheet asks for the Apple ID's e-mail
// and the user's first and last name, or is cancelled. Its answer holds what Apple's answer holds: an identity token, a
// JWT whose claims name the issuer (https://appleid.apple.com), the app as audience, the user's stable id ("sub", the
// same for the same Apple ID) and the e-mail; and, beside the token, the name. The token is unsigned ("alg": "none"):
// no Apple key signs here, and the server stand-in reads the claims without checking a signature. The sheet keeps
// nothing and makes no account. Its fields carry the tags "email", "first_name" and "last_name".
package appleid

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.util.Base64
import android.util.Patterns
import android.widget.EditText
import android.widget.LinearLayout
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

sealed class SignInWithAppleResult {
    class Success(val idToken: String, val firstName: String?, val lastName: String?) : SignInWithAppleResult()
    object Cancelled : SignInWithAppleResult()
    class Error(val message: String) : SignInWithAppleResult()
}

object SignInWithApple {

    /** Shows the sheet over [activity] and waits for the user's answer. */
    suspend fun signIn(activity: Activity): SignInWithAppleResult = suspendCancellableCoroutine { continuation ->
        fun field(tag: String, hint: String, type: Int) =
            EditText(activity).apply { this.tag = tag; this.hint = hint; inputType = InputType.TYPE_CLASS_TEXT or type }
        val email = field("email", "Apple ID", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val firstName = field("first_name", "First name", InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        val lastName = field("last_name", "Last name", InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        val form = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            listOf(email, firstName, lastName).forEach { addView(it) }
        }
        val sheet = AlertDialog.Builder(activity)
            .setTitle("Sign in with Apple")
            .setView(form)
            .setPositiveButton("Continue") { _, _ ->
                continuation.resume(answer(activity.packageName, email.text.toString().trim(),
                    firstName.text.toString().trim(), lastName.text.toString().trim()))
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { continuation.resume(SignInWithAppleResult.Cancelled) }
            .show()
        continuation.invokeOnCancellation { sheet.dismiss() }
    }

    private fun answer(app: String, email: String, firstName: String, lastName: String): SignInWithAppleResult {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return SignInWithAppleResult.Error("$email is no Apple ID")
        val subject = MessageDigest.getInstance("SHA-256").digest(email.lowercase().toByteArray())
            .joinToString("") { "%02x".format(it) }.take(32)
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("iss", "https://appleid.apple.com").put("aud", app).put("sub", subject)
            .put("email", email).put("email_verified", true).put("iat", now).put("exp", now + 600)
        val token = listOf(JSONObject().put("alg", "none"), claims).joinToString(".") {
            Base64.encodeToString(it.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } + "."
        return SignInWithAppleResult.Success(token, firstName.ifEmpty { null }, lastName.ifEmpty { null })
    }
}
