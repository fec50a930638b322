package org.tallemex.model

enum class StopMode {
    MANUAL,
    AUTO_STOP,
    NAVIGATION,
    CLEANUP
}
