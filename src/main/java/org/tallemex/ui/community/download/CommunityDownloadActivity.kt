package org.tallemex.ui.community.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.databinding.ActivityCommunityDownloadBinding
import org.tallemex.startActivitySafely
import org.tallemex.ui.base.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Opens a timeline item by its id (from a notification's "open timeline item" action): loads the item, downloading
 * the timeline if needed, starts what the item opens and finishes.
 */
class CommunityDownloadActivity : BaseActivity() {

    private val viewModel: CommunityDownloadViewModel by viewModel()
    private val clickActionHelper: CommunityClickActionHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityCommunityDownloadBinding.inflate(layoutInflater).root)

        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        if (itemId == null) {
            Timber.w("CommunityDownloadActivity opened without item id")
            finish()
            return
        }
        viewModel.getTimelineEvent(itemId).observe(this) { event ->
            val target = event?.let { clickActionHelper.getPrimaryIntent(it) }
            if (target != null) {
                startActivitySafely(target)
            } else {
                Timber.w("Timeline item $itemId not found or has nothing to open")
            }
            finish()
        }
    }

    companion object {
        private const val EXTRA_ITEM_ID = "timelineItemId"

        @JvmStatic
        fun getIntent(context: Context, itemId: String): Intent =
            Intent(context, CommunityDownloadActivity::class.java).putExtra(EXTRA_ITEM_ID, itemId)
    }
}
