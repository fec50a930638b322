package net.elvifen.offline

enum class RoutingProfile {
    EASY, MODERATE
}
