package net.elvifen.offline

import android.content.Context
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The offline manager of the app: keeps its settings as JSON, and its tile files, in `<files dir>/<name>`;
 * downloads tiles from [dataUrl].
 */
class OfflineManager(
    context: Context,
    name: String,
    override var mapboxInterface: MapboxInterface?,
    override val dataUrl: String = BASE_URL,
) : OfflineManagerBase() {

    private val dir = File(context.filesDir, name)
    private val settingsFile = File(dir, SETTINGS_FILE)
    private val json = Json { ignoreUnknownKeys = true }

    init {
        initAfterSubclass()
    }

    override fun filesDir(): String = dir.path

    override fun load(): OfflineSettings {
        if (!settingsFile.exists()) return OfflineSettings()
        return try {
            json.decodeFromString(settingsFile.readText())
        } catch (e: Exception) {
            Logging.log("Could not read the offline settings", e)
            OfflineSettings()
        }
    }

    @Synchronized
    override fun save() {
        try {
            dir.mkdirs()
            val tmp = File(dir, "$SETTINGS_FILE.tmp")
            tmp.writeText(json.encodeToString(settings))
            if (!tmp.renameTo(settingsFile)) {
                settingsFile.writeText(tmp.readText())
                tmp.delete()
            }
        } catch (e: Exception) {
            Logging.log("Could not save the offline settings", e)
        }
    }

    companion object {
        private const val SETTINGS_FILE = "offline-settings.json"
    }
}
