/*
 * Maps coordinates onto a grid of quarter-degree tiles. tileForPoint snaps a point to its tile
 * corner, and getTiles covers each polygon's inner points with tiles.
 */
package net.elvifen.offline

const val LAT_TILE_SIZE = 0.25
const val LON_TILE_SIZE = 0.25

// Snaps the point's coordinates (in hundredths of a degree) down to the tile grid.
fun tileForPoint(point: Point): Tile {
    // Negatives snap away from zero. For example, -1.3 gives -130, remainder 5, so -150, which is
    // -1.5. Positive 1.37 gives 137 minus 12, which is 1.25.
    val latKey = (point.lat * 100).toInt()
        .let { if (it >= 0) it - it % (LAT_TILE_SIZE * 100).toInt() else { val rem = (-it) % (LAT_TILE_SIZE * 100).toInt(); if (rem == 0) it else -((-it) + (LAT_TILE_SIZE * 100).toInt() - rem) } }
    val lonKey = (point.lon * 100).toInt()
        .let { if (it >= 0) it - it % (LAT_TILE_SIZE * 100).toInt() else { val rem = (-it) % (LAT_TILE_SIZE * 100).toInt(); if (rem == 0) it else -((-it) + (LAT_TILE_SIZE * 100).toInt() - rem) } }
    return Tile(latKey / 100.0, lonKey / 100.0)
}

fun getTiles(multiPolygon: MultiPolygon): List<Tile> {
    val boundingBox = BoundingBox()
    for (polygon in multiPolygon.polygons) {
        for (point in polygon.inner) {
            boundingBox.consider(point)
        }
    }
    // An empty multipolygon gives no tiles.
    if (!boundingBox.isValid()) return listOf()
    val out = mutableListOf<Tile>()
    val first = tileForPoint(boundingBox.min())
    val last = tileForPoint(boundingBox.max())
    // Starts step by the tile size from the first tile while staying below the last tile's end,
    // crossed as a full grid.
    val latRange = generateSequence(first.startLat) { it + LAT_TILE_SIZE }
        .takeWhile { it < last.endLat }
    val lonRange = generateSequence(first.startLon) { it + LON_TILE_SIZE }
        .takeWhile { it < last.endLon }
    for (latStart in latRange) {
        for (lonStart in lonRange) {
            out.add(Tile(latStart, lonStart))
        }
    }
    return out
}

fun boundingBoxForWkt(wkt: String): BoundingBox {
    val multiPolygon = WktParser(wkt).parse()
    val bb = BoundingBox()
    // If parsing fails, the box is returned with nothing considered.
    if (multiPolygon != null) {
        for (polygon in multiPolygon.polygons) {
            for (point in polygon.inner) {
                bb.consider(point)
            }
        }
    }
    return bb
}
