/*
 * Shows a welcome screen after subscribing and closes it through one path: both the button click
 * and the device back key send a broadcast with the SUBSCRIPTION_DONE action and then finish the
 * activity. The layout is drawn edge to edge, with insets applied to its root view.
 */
package org.tallemex.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.View

import org.tallemex.FullEdgeToEdge
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.databinding.ActivitySubscriptionWelcomeBinding
import org.tallemex.enableEdgeToEdge
import org.tallemex.ui.base.BaseActivity

class SubscriptionWelcomeActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Action string of the broadcast sent when this screen closes; receivers must register for
         * this exact value.
         */
        const val SUBSCRIPTION_DONE = "subscription_done"
    }

    //region Android implementation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySubscriptionWelcomeBinding.inflate(layoutInflater)

        enableEdgeToEdge()
        setContentView(binding.root)

        // Apply correct insets
        val contentView: View = findViewById(R.id.root_activity_subscription_welcome)
        contentView.applyInsets(FullEdgeToEdge)

        binding.subscriptionWelcomeTitleBTN.setOnClickListener(this)
    }

    /*
        Used in case the user presses the back button on device
     */
    override fun onBackPressed() {
        finishWithBroadcast()
    }
    //endregion Android implementation

    //region Click listeners
    override fun onClick(v: View?) {
        finishWithBroadcast()
    }
    //endregion Click listeners

    private fun finishWithBroadcast() {
        // Sent before finish(), so receivers hear of the close whether it came from the button or
        // the back key.
        val intent = Intent(SUBSCRIPTION_DONE)
        sendBroadcast(intent)
        finish()
    }
}
