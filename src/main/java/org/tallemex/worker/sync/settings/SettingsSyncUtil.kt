package org.tallemex.worker.sync.settings

interface SettingsSyncUtil {
    /**
     * Uploads the settings changed on the device (hidden tags, statistics order, hidden timeline groups, community
     * radius, freemium location...) or else fetches those of the server, and applies the server's answer locally.
     */
    suspend fun syncSettings(): Boolean

    /** Whether the settings on the device differ from those of the last synchronization. */
    fun didChangeSettingsLocally(): Boolean
}
