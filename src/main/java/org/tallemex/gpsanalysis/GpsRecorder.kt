/*
 * Stores GPS points and text notes for each session in a Room database and exports them as JSON.
 * Every public method starts a new background thread for its database work, so none of them
 * returns data directly. The querying methods pass their results to callbacks posted to the main
 * looper. getDataAsJsonInternal builds the shared payload for both the in-memory export and the
 * file export, which writes to the cache directory and shares the file through a FileProvider.
 */
package org.tallemex.gpsanalysis

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File
import java.util.Date

import org.tallemex.gpsanalysis.model.GpsRecording
import org.tallemex.gpsanalysis.model.LogRecording
import org.tallemex.gpsanalysis.model.toJson
import org.tallemex.gpsanalysis.room.Database
import org.json.JSONArray
import org.json.JSONObject

class GpsRecorder(private val context: Context) {

    private val database = Database.getInstance(context).db

    /**
     * The insert runs on its own thread, so callers get no completion signal, and the order
     * between concurrent calls is not fixed.
     */
    fun recordPoint(data: GpsRecorderData) {
        Thread {
            database.gpsDao.insert(
                GpsRecording.create(data)
            )
        }.start()
    }

    fun recordNote(sessionId: String, note: String) {
        Thread {
            database.logDao.insert(
                LogRecording(0L, sessionId, note)
            )
        }.start()
    }

    /**
     * Notes are deleted before GPS points within the same thread, and both deletes finish only
     * after this method has returned.
     */
    fun removeSession(sessionId: String) {
        Thread {
            database.logDao.deleteBySession(sessionId)
            database.gpsDao.deleteBySession(sessionId)
        }.start()
    }

    fun hasDataForSession(sessionId: String, callback: (result: Boolean) -> Unit) {
        Thread {
            val notes = database.logDao.getBySession(sessionId)

            // Notes are checked first, so a session with any note answers true without querying
            // GPS points.
            if (notes.isNotEmpty()) {
                returnBooleanOnUiThread(true, callback)

                return@Thread
            }

            val locations = database.gpsDao.getBySession(sessionId)

            returnBooleanOnUiThread(locations.isNotEmpty(), callback)
        }.start()
    }

    fun getDataAsJson(sessionId: String, callback: (JSONObject) -> Unit) {
        Thread {
            val json = getDataAsJsonInternal(sessionId)

            Handler(Looper.getMainLooper()).post {
                callback(json)
            }
        }.start()
    }

    fun getAttachmentUri(sessionId: String, callback: (Uri) -> Unit) {
        Thread {
            val authority = getAuthority()

            Log.d("GpsRecorder", "Found file authority: $authority")

            // A blank authority, including a missing metadata key, aborts after logging, so the
            // callback is never invoked.
            if (authority.isBlank()) {
                Log.e("GpsRecorder", "Cannot export file because the authority is empty")
                return@Thread
            }

            val json = getDataAsJsonInternal(sessionId)

            val dir = File(context.cacheDir, "gpr")
            dir.mkdirs()

            val file = File(dir, "$sessionId.json")

            // An earlier export with the same session id is deleted before the fresh content is
            // written.
            if (file.exists()) {
                file.delete()
            }

            file.writeText(json.toString())

            val uri = FileProvider.getUriForFile(
                context,
                authority,
                file
            )

            Handler(Looper.getMainLooper()).post {
                callback(uri)
            }
        }.start()
    }

    private fun getDataAsJsonInternal(sessionId: String): JSONObject {
        val notes = database.logDao.getBySession(sessionId)
        val locations = database.gpsDao.getBySession(sessionId)

        return JSONObject().apply {
            put("sessionId", sessionId)
            put("generatedOn", Date())

            // Each record's toJson result is copied into a JSONArray, so the payload nests real
            // JSON arrays.
            put("logRecords", notes.map {
                it.toJson()
            }.let { jsonArray ->
                val array = JSONArray()
                jsonArray.forEach {
                    array.put(it)
                }
                array
            })

            put("gpsRecords", locations.map {
                it.toJson()
            }.let { jsonArray ->
                val array = JSONArray()
                jsonArray.forEach {
                    array.put(it)
                }
                array
            })
        }
    }

    private fun returnBooleanOnUiThread(result: Boolean, callback: (result: Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            callback(result)
        }
    }

    /**
     * Reads the FileProvider authority from the application's manifest metadata and falls back to
     * an empty string when the key is absent.
     */
    private fun getAuthority(): String {
        return context.packageManager
            .getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            .metaData
            .getString(
                "org.tallemex.gpsanalysis.FILE_PROVIDER_AUTHORITY", ""
            )
    }

    /**
     * Input for recordPoint. The session id and location are required, while the segment, usage
     * flag and remark are optional and are set after construction.
     */
    class GpsRecorderData(
        val sessionId: String,
        val location: Location
    ) {
        var segmentId: String? = null
        var wasUsed: Boolean? = null
        var remark: String? = null
    }
}
