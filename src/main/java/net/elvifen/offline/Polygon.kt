package net.elvifen.offline

/**
 * A polygon: its outer ring ([inner], the area inside) and its holes.
 */
data class Polygon(val inner: List<Point>, val holes: List<List<Point>>)
