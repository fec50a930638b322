/*
 * Identifies a Device by the SHA-256 of its toString() text.
 */
@file:JvmName("DeviceFactoryKt")

package org.tallemex.components.auth

import org.tallemex.api.model.session.Device
import org.tallemex.util.HashUtils

fun Device.getHash(): String {
    return HashUtils.sha256(toString())
}
