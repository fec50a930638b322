/*
 * Hosts the ping flow: it sets the layout and, on first creation only, shows PingFragment built
 * from the campaign flag in the launch intent.
 */
package org.tallemex.ui.ping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.tallemex.R
import org.tallemex.ui.base.BaseActivity

class PingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ping)
        val fromCampaign = intent.getBooleanExtra(EXTRA_CAMPAIGN, false)
        // A restored instance already has the fragment back in its manager, so showing it again
        // would add a second copy.
        if (savedInstanceState == null) {
            PingFragment.newInstance(fromCampaign).show(supportFragmentManager, "ping.linking")
        }
    }

    companion object {
        private const val EXTRA_CAMPAIGN = "campaign"

        @JvmStatic
        fun getIntent(context: Context, fromCampaign: Boolean) =
            Intent(context, PingActivity::class.java).apply {
                putExtra(EXTRA_CAMPAIGN, fromCampaign)
            }
    }
}
