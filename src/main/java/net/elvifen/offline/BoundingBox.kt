package net.elvifen.offline

/**
 * Bounding box. Points defined as latitude & longitude. Usually stored as
 * min coordinates, where min lat and min long are found among all points
 * separately, and similar for max.
 */
class BoundingBox {
    var minLat = -500.0
    var minLon = -500.0
    var maxLat = -500.0
    var maxLon = -500.0

    /**
     * Consider a point whether it should form an extreme along a bounding dimension
     * of the bounding box
     */
    fun consider(p: Point) {
        if (minLat == -500.0)
        {
            minLat = p.lat
            minLon = p.lon
            maxLat = p.lat
            maxLon = p.lon
        }
        else
        {
            if (p.lat < minLat)
                minLat = p.lat
            if (p.lon < minLon)
                minLon = p.lon
            if (p.lat > maxLat)
                maxLat = p.lat
            if (p.lon > maxLon)
                maxLon = p.lon
        }
    }

    /**
     * Minimum coordinates of the bounding box (latitude and longitude of lower left corner)
     */
    fun min(): Point { return Point(minLat, minLon) }

    /**
     * Maximum coordinates of the bounding box (latitude and longitude of upper right corner)
     */
    fun max(): Point { return Point(maxLat, maxLon) }

    /**
     * Check whether the bounding box is non-empty, i.e. if it contains a valid consideration.
     * Data of the bounding box is considered valid only if a point was considered in
     * method 'consider'.
     * @returns true if the bounding box is valid, false if not
     */
    fun isValid(): Boolean {
        return (minLat != -500.0)
    }

}
