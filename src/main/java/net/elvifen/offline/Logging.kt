/*
 * Logs to Timber under one tag: log at verbose level with an optional exception, info at info
 * level.
 */
package net.elvifen.offline

import timber.log.Timber

object Logging {
    fun log(msg: String, e: Exception? = null) {
        val logger = Timber.tag("BC-Offline")
        logger.v(e, msg)
    }

    fun info(msg: String) {
        val logger = Timber.tag("BC-Offline")
        logger.i(msg)
    }
}
