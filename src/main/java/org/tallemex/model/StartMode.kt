package org.tallemex.model

/** All the different ways to start a tracking. */
enum class StartMode(val id: String) {
    TRACKING("tracking"),
    SMART_TRACKING("smart_tracking"),
    NAVIGATION("navigation"),
    TOUR("tour")
}
