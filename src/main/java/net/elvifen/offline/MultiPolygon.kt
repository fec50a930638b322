package net.elvifen.offline

data class MultiPolygon(val polygons: List<Polygon>) {

    /**
     * The tiles that cover this area.
     */
    fun getTiles(): List<Tile> = net.elvifen.offline.getTiles(this)
}
