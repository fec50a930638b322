/*
 * Hosts a web view that loads a requested URL with an optional fallback page, configured through
 * intent extras that the companion factories set. onCreate reads those extras and finishes at once
 * when no URL was given. Otherwise it sets up the toolbar, insets, an optional black background
 * and optional immersive mode before loading the page. When the page asks for files, the chooser
 * handler stores the web view's callback in mCallback and returns true. The dialog, document
 * picker or camera launcher later answers that callback with the chosen URIs or an empty array,
 * and mPhotoUri carries the camera target from pickPhoto to the TakePicture result.
 */
package org.tallemex.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.Locale
import java.util.UUID
import org.tallemex.NoBottomInset
import org.tallemex.NoTopInset
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.enableEdgeToEdge
import org.tallemex.getFileProviderAuthority
import org.tallemex.databinding.ActivityWebBinding
import org.tallemex.view.webview.InteractiveWebViewRequest
import timber.log.Timber

class WebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding

    /**
     * Pending callback from the web view's file chooser. Every picker path (document result,
     * camera result, dialog cancel) replies through it, and an empty array means nothing was
     * chosen.
     */
    private var mCallback: ValueCallback<Array<Uri>>? = null
    private var mPhotoUri: Uri? = null

    /**
     * Whatever activity this launcher starts, the page is reloaded when it returns, whatever the
     * result code.
     */
    val reloadLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        binding.interactiveWebView.reload()
    }

    /**
     * A null URI means the picker was dismissed; it is still answered, with an empty array, so the
     * page's chooser gets a reply either way.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { imageUri ->
        if (imageUri != null) {
            mCallback?.onReceiveValue(arrayOf(imageUri))
        } else {
            mCallback?.onReceiveValue(arrayOf())
        }
    }

    /**
     * A photo is delivered only when the camera reports success and pickPhoto has stored a target
     * URI; every other case replies with an empty array.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {success ->
        val photoUri = mPhotoUri
        if (success == true && photoUri != null) {
            mCallback?.onReceiveValue(arrayOf(photoUri))
        } else {
            mCallback?.onReceiveValue(arrayOf())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate because the no-title window feature has to be
        // requested before any content is attached to the window.
        val requestUrl = intent.getStringExtra(EXTRA_URL)
        val fallbackUrl: String? = intent.getStringExtra(EXTRA_FALLBACK)
        val backgroundBlack = intent.getBooleanExtra(BLACK_BACKGROUND, false)
        val fullScreen = intent.getBooleanExtra(EXTRA_FULLSCREEN, false)

        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // binding is initialized only on the branch below, where a URL is present.
        if (requestUrl == null) {
            Timber.w("WebActivity was opened without request url.")
            finish()
        } else {
            binding = ActivityWebBinding.inflate(layoutInflater)
            if (backgroundBlack) {
                val backgroundColor = ContextCompat.getColor(this, R.color.black)
                binding.root.setBackgroundColor(backgroundColor)
                binding.interactiveWebView.setBackgroundColor(backgroundColor)
            }
            setContentView(binding.root)

            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            binding.toolbar.applyInsets(NoBottomInset)

            binding.root.applyInsets(NoTopInset)

            // Immersive mode hides the action bar and system bars; a swipe brings the bars back
            // temporarily.
            if (fullScreen) {
                supportActionBar?.hide()
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, binding.root).let { controller ->
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

            // Images (or unspecified types) offer camera or gallery, anything else opens the document picker
            binding.interactiveWebView.fileChooserHandler = { callback, params ->
                mCallback = callback
                val mime = params.acceptTypes.any { it.isNullOrBlank().not() }
                if (mime && params.acceptTypes.none { it.startsWith("image", true) }) {
                    // Example: acceptTypes ["application/pdf"] opens the document picker filtered
                    // to PDF. ["image/png"] or [""] (no usable type) shows the camera/gallery
                    // dialog instead.
                    pickFile(params.acceptTypes.firstOrNull())
                } else {
                    showImageSourcePicker()
                }
                true
            }

            // The fallback URL travels with the request so the web view can switch to it, for
            // example to a local asset page.
            binding.interactiveWebView.loadUrl(InteractiveWebViewRequest(requestUrl, fallbackUrl))
        }
    }

    override fun onBackPressed() {
        // The callback reports whether the web view handled the back step within its own history.
        // Only when it did not does the activity's default back handling run.
        binding.interactiveWebView.goBack { goBackInternal ->
            if (goBackInternal) {
                Timber.d("goBack() of webview internal")
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back key, so it steps back through web
                // history before leaving the activity.
                onBackPressed()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Dialog index 0 opens the camera and any other index opens the document picker limited to
     * images. Cancelling replies with an empty array.
     */
    private fun showImageSourcePicker() {
        MaterialAlertDialogBuilder(this)
            .setItems(
                arrayOf(
                    getString(R.string.picker_option_camera),
                    getString(R.string.picker_option_gallery)
                )
            ) { _, which ->
                if (which == 0) {
                    pickPhoto()
                } else {
                    pickFile("image/*")
                }
            }
            .setOnCancelListener {
                mCallback?.onReceiveValue(arrayOf())
            }
            .show()
    }

    private fun pickFile(mime: String?) {
        // A null MIME type widens the filter to every type.
        filePickerLauncher.launch(arrayOf(mime ?: "*/*"))
    }

    private fun pickPhoto() {
        // Each photo gets a fresh random file name in an "external" folder of the external cache.
        // The file is exposed through FileProvider so the camera app can write to it, and its URI
        // is kept for the TakePicture result.
        val storage = File(externalCacheDir, "external")
        if (!storage.exists()) {
            storage.mkdirs()
        }
        val uuid = UUID.randomUUID().toString()
        val file = File(storage, uuid)
        val uri = FileProvider.getUriForFile(this, getFileProviderAuthority(), file)
        mPhotoUri = uri
        takePhotoLauncher.launch(uri)
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_FALLBACK = "fallback"
        private const val EXTRA_FULLSCREEN = "fullScreen"
        private const val BLACK_BACKGROUND = "black"

        @JvmStatic
        fun getIntent(
            context: Context,
            url: String,
            fallback: String? = null,
            isFullScreen: Boolean = false
        ): Intent {
            // This builder never sets the black background extra; only the heat map intent does.
            return Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_FALLBACK, fallback)
                putExtra(EXTRA_FULLSCREEN, isFullScreen)
            }
        }

        @JvmStatic
        fun getIntentForHeatMap(context: Context): Intent {
            // Both texts are URL-encoded and appended as the query string of the local error page,
            // separated by "&".
            val headline = Uri.encode(context.getString(R.string.profile_heatmap_offline))
            val superline = Uri.encode(context.getString(R.string.profile_heatmap_restore_connection))

            return Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_FULLSCREEN, true)
                putExtra(BLACK_BACKGROUND, true)
                putExtra(EXTRA_URL, context.getString(R.string.heatmap_url))
                putExtra(EXTRA_FALLBACK, "file:///android_asset/heatmap_error_page.html?$headline&$superline")
            }
        }

        @JvmStatic
        fun getIntentForTermsOfService(context: Context): Intent {
            // Example: device language "de" looks for terms_de.html in the asset root and uses it
            // if it is listed; otherwise the fallback stays terms_en.html.
            val deviceLanguage = Locale.getDefault().language
            val expectedTermsFile = "terms_$deviceLanguage.html"
            var fallbackUrl = "file:///android_asset/terms_en.html"

            try {
                val htmlFile = context.resources.assets.list("")?.filter {
                    it == expectedTermsFile
                }
                htmlFile?.forEach {
                    Timber.d("Found fallback file in assets.")
                    fallbackUrl = "file:///android_asset/$it"
                }

            } catch (e: Exception) {
                // A failure while listing assets is reported to Crashlytics, and the English
                // fallback is kept.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            val googleTermsUrl = context.getString(R.string.url_terms_privacy)
            // The online terms URL is the primary page, and the local asset serves as its
            // fallback.
            return getIntent(context, googleTermsUrl, fallbackUrl)
        }
    }
}
