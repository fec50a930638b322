/*
 * Enumerates three connectivity states: Wi-Fi, mobile data, or none.
 */
package org.tallemex.ui.main.fragments

enum class ConnectionType {
    WIFI, MOBILE_DATA, NO_CONNECTION
}
