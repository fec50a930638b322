package net.elvifen.offline

enum class SurfaceProfile {
    PAVED
}
