/*
 * Shows a splash screen with a column of branding logos, then closes itself. Once the root has a
 * valid height, it sizes the logo container from that height and the support text's position, and
 * only then starts observing the logo list. A handler finishes the activity 2.5 seconds after each
 * resume, and pausing cancels that pending close.
 */
package org.tallemex.ui.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import org.tallemex.R
import org.tallemex.databinding.ActivitySplashScreenBinding
import org.tallemex.databinding.ItemSplashlogoBinding
import org.tallemex.ui.base.BaseActivity
import org.tallemex.util.coilutil.loadSplashScreenLogo

/** Splash-Screen Controller
 */
class SplashScreenActivity : BaseActivity() {

    lateinit var binding: ActivitySplashScreenBinding

    /**
     * The delay restarts on every resume because onPause removes the pending runnable.
     */
    private val delayInMillis = 2500L

    private val closeHandler = Handler(Looper.getMainLooper())
    private val closeRunnable = Runnable { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //wait for layout to calculate height
        //starts loading logos one time

        val logos = baseViewModel.branding.map { it.getSplashLogos() }

        // It is set before the logos are observed, and showLogos reads it, so observing earlier
        // would size the logos with 0.
        var maxHeight = 0
        fun showLogos(list: List<String>) {
            binding.logoContainer.removeAllViews()
            if(list.isEmpty()) return
            // Each logo gets an equal share of the height, but never more than half of it: with
            // maxHeight 600, one logo gets 300 and three logos get 200 each.
            val logoHeight = maxHeight / list.size.coerceAtLeast(2)
            list.forEach { logo ->
                val logoBinding = ItemSplashlogoBinding.bind(layoutInflater.inflate(R.layout.item_splashlogo, binding.logoContainer, false))
                binding.logoContainer.addView(logoBinding.root)
                logoBinding.customerLogo.loadSplashScreenLogo(logo, binding.logoContainer.width, logoHeight)
            }
        }


        // If the root is already laid out, its height is valid now; otherwise the same sizing runs
        // once in the next layout callback.
        if (ViewCompat.isLaidOut(binding.root) && !binding.root.isLayoutRequested) {
            val containerHeight = binding.root.height
            val supportTextHeight = binding.kindSupport.bottom + ((binding.kindSupport.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            // Example: a root height of 1000 with the support text ending at 300 gives 200, which
            // is doubled to 400 for the container.
            val heightFromContent = containerHeight / 2 - supportTextHeight
            maxHeight = heightFromContent * 2
            binding.logoContainer.updateLayoutParams { height = maxHeight }

            // This check prevents adding a second observer when the logos are already being
            // observed.
            if(!logos.hasActiveObservers()) {
                logos.distinctUntilChanged().observe(this) { showLogos(it) }
            }
        } else {
            binding.root.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener is removed first so the sizing and observer setup run only on
                    // the first layout change.
                    v.removeOnLayoutChangeListener(this)

                    val containerHeight = binding.root.height
                    val supportTextHeight = binding.kindSupport.bottom + ((binding.kindSupport.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    val heightFromContent = containerHeight / 2 - supportTextHeight
                    maxHeight = heightFromContent * 2
                    binding.logoContainer.updateLayoutParams { height = maxHeight }

                    if(!logos.hasActiveObservers()) {
                        logos.distinctUntilChanged().observe(this@SplashScreenActivity) { showLogos(it) }
                    }
                }
            })
        }
    }


    override fun onResume() {
        super.onResume()
        closeHandler.postDelayed(closeRunnable, delayInMillis)
    }

    override fun onPause() {
        closeHandler.removeCallbacks(closeRunnable)
        overridePendingTransition(0, android.R.anim.fade_out)
        super.onPause()
    }
}
