/*
 * Maps download policies to integer codes; findByValue returns null for unknown codes.
 */
package org.tallemex.ui.main.fragments

enum class DownloadPolicyOption(val value: Int) {
    WIFI(1), ALWAYS(2);

    companion object {
        private val types = values().associateBy(DownloadPolicyOption::value)

        infix fun findByValue(value: Int) = types[value]
    }
}
