package org.tallemex.ui.track

import android.content.Intent
import android.net.Uri
import org.tallemex.R

/**
 * Shares the GPS recording of the ride (a bug report attachment).
 */
internal class TrackActivityOnCreateClosure15x1x1(
    private val activity: TrackActivity,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "application/json"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.track_bug_report)))
    }
}
