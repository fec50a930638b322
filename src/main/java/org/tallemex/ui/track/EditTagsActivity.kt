/*
 * Runs the tag editing screen. It sets up the toolbar with a close icon, then fills a
 * TagsListAdapter from every emission of the view model's allTags. It also receives the adapter's
 * show, hide and rename actions through TagCallback. Each action logs an analytics event and is
 * passed on to the view model. The adapter's list is replaced only from the allTags observer, and
 * a settings sync worker is started whenever the screen stops.
 */
package org.tallemex.ui.track

import android.os.Bundle
import android.view.MenuItem
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.databinding.ActivityEditTagsBinding
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.tags.EditTagsViewModel
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import org.koin.android.ext.android.inject

class EditTagsActivity : BaseActivity(), TagCallback {
    private lateinit var binding: ActivityEditTagsBinding
    /**
     * The adapter is built with the activity as its Context, which setItems uses to read the
     * section labels.
     */
    private val adapter = TagsListAdapter(this)
    private var madeChanges = false

    private val model: EditTagsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditTagsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customToolbar.run {
            setSupportActionBar(this)
            supportActionBar?.run {
                setHomeAsUpIndicator(R.drawable.ic_close_24)
                title = getString(R.string.tags_edit)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        // Each emission replaces the whole list, and the observer is tied to this activity's
        // lifecycle.
        model.allTags.observe(this) {
            adapter.setItems(it)
        }

        // This must run before any row action, because the adapter's callback is lateinit and its
        // row listeners call it.
        adapter.setTagCallback(this)
        binding.tagsRecyclerView.adapter = adapter
    }

    override fun hideActionBar(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon set above arrives as the home item, and tag edits have already gone
            // to the model, so the screen simply closes.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showTag(tag: TrackTagWithVisibility) {
        track(AnalyticsEvents.RideDetail.showTag(), analytics)
        madeChanges = true
        model.showTag(tag)
    }

    override fun hideTag(tag: TrackTagWithVisibility) {
        track(AnalyticsEvents.RideDetail.hideTag(), analytics)
        madeChanges = true
        model.hideTag(tag)
    }

    override fun onStop() {
        // The sync starts on every stop, whether or not any tag was changed.
        SettingsSyncWorker.startWork(applicationContext)
        super.onStop()
    }

    override fun renameTag(oldName: String, newName: String) {
        track(AnalyticsEvents.RideDetail.renameTag(), analytics)
        model.renameTag(oldName, newName)
    }

    override fun getScreenName(): String {
        return "Tracks/Detail/Tags"
    }
}
