package net.elvifen.offline

/**
 * How far the router looks for a stretch to push the bike.
 */
@Suppress("EnumEntryName")
enum class MaxDetect {
    you_now_that_max_dismount_3000
}
