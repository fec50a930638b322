/*
 * Parses a WKT POLYGON or MULTIPOLYGON string into a MultiPolygon by recursive descent. A
 * tokenizer cuts one token at a time off the unread text. next() stores that token, its value and
 * the remaining text in shared fields, and the parse methods read those fields after each call.
 * parse() enters parseMultiPolygon, which descends through parseUntaggedPolygon to parseRing, and
 * any unexpected token throws WktParseException.
 */
package net.elvifen.offline

class WktParser(wkt: String) {
    /**
     * Stays an empty MultiPolygon until parse() succeeds and replaces it.
     */
    var result: MultiPolygon? = MultiPolygon(ArrayList())
        internal set
    /**
     * Uppercasing here lets lowercase keywords pass the 'A'..'Z' keyword test.
     */
    internal var rest: String = wkt.uppercase()
    internal var token: WktToken = WktToken.UNKNOWN
    internal var value: Any? = null

    /**
     * Returns the token kind, the text left after it and a value: the keyword text, a Double for
     * numbers, or the skipped character for UNKNOWN.
     */
    internal fun parseNextToken(wktPart: String): Triple<WktToken, String, Any?> {
        var wktPart = wktPart
        while (wktPart.isNotEmpty() && (wktPart[0] == ' ' || wktPart[0] == '\n' || wktPart[0] == '\t')) {
            wktPart = wktPart.drop(1)
        }
        if (wktPart.isEmpty()) {
            return Triple(WktToken.END, "", null)
        } else if (wktPart[0] == '(') {
            return Triple(WktToken.OPENING_BRACE, wktPart.drop(1), null)
        } else if (wktPart[0] == ')') {
            return Triple(WktToken.CLOSING_BRACE, wktPart.drop(1), null)
        } else if (wktPart[0] == ',') {
            return Triple(WktToken.COMMA, wktPart.drop(1), null)
        } else if (wktPart[0] in 'A'..'Z') {
            var result = ""
            while (wktPart.isNotEmpty() && wktPart[0] in 'A'..'Z') {
                result += wktPart[0]
                wktPart = wktPart.drop(1)
            }
            return Triple(WktToken.KEYWORD, wktPart, result)
        } else if (wktPart[0] in '0'..'9' || wktPart[0] == '-' || wktPart[0] == '.') {
            var result = ""
            while (wktPart.isNotEmpty() && (wktPart[0] in '0'..'9' || wktPart[0] == '-' || wktPart[0] == '.')) {
                result += wktPart[0]
                wktPart = wktPart.drop(1)
            }
            // A run such as "1-2" is taken as one token but is not a valid number, so its value is
            // null and parseRing rejects it.
            return Triple(WktToken.NUMBER, wktPart, result.toDoubleOrNull())
        } else {
            return Triple(WktToken.UNKNOWN, wktPart.drop(1), wktPart[0])
        }
    }

    /**
     * Each parse step calls this before it reads token or value.
     */
    internal fun next() {
        val (token, rest, value) = parseNextToken(rest)
        this.token = token
        this.rest = rest
        this.value = value
    }

    fun parse(): MultiPolygon {
        val polygon = parseMultiPolygon()
        this.result = polygon
        return polygon
    }

    internal fun parseMultiPolygon(): MultiPolygon {
        next()
        if (token != WktToken.KEYWORD) {
            throw WktParseException()
        }
        // A bare POLYGON is wrapped as a one-element MultiPolygon.
        if (value == "POLYGON") {
            return MultiPolygon(listOf(parseUntaggedPolygon()))
        }
        if (value != "MULTIPOLYGON") {
            throw WktParseException()
        }
        val polygons = ArrayList<Polygon>()
        next()
        if (token != WktToken.OPENING_BRACE) {
            throw WktParseException()
        }
        // Polygons are separated by commas and the list ends at the closing brace.
        do {
            polygons.add(parseUntaggedPolygon())
            next()
            if (token != WktToken.CLOSING_BRACE && token != WktToken.COMMA) {
                throw WktParseException()
            }
        } while (token != WktToken.CLOSING_BRACE)
        return MultiPolygon(polygons)
    }

    internal fun parseUntaggedPolygon(): Polygon {
        val rings = ArrayList<List<Point>>()
        next()
        if (token != WktToken.OPENING_BRACE) {
            throw WktParseException()
        }
        do {
            rings.add(parseRing())
            next()
            if (token != WktToken.CLOSING_BRACE && token != WktToken.COMMA) {
                throw WktParseException()
            }
        } while (token != WktToken.CLOSING_BRACE)
        // The first ring is passed as the outer ring and the rest as holes; the list is never
        // empty because the loop runs at least once.
        return Polygon(rings[0], rings.subList(1, rings.size))
    }

    internal fun parseRing(): List<Point> {
        val points = ArrayList<Point>()
        next()
        if (token != WktToken.OPENING_BRACE) {
            throw WktParseException()
        }
        // Each ring needs at least one coordinate pair, so "()" throws.
        do {
            next()
            if (token != WktToken.NUMBER || value == null) {
                throw WktParseException()
            }
            // Each pair is read longitude first, so "10 50" yields Point(50, 10).
            val lon = value as Double
            next()
            if (token != WktToken.NUMBER || value == null) {
                throw WktParseException()
            }
            val lat = value as Double
            points.add(Point(lat, lon))
            next()
            if (token != WktToken.CLOSING_BRACE && token != WktToken.COMMA) {
                throw WktParseException(Triple(token, rest, value))
            }
        } while (token != WktToken.CLOSING_BRACE)
        // Close the ring if its first and last points are apart
        if (points.size > 0 && (points.first().distance(points.last()) > 0.1)) {
            if (points.first().distance(points.last()) <= 0.1) {
                points.removeLast()
            }
            // A copy of the first point is appended when the ends are more than 0.1 apart by
            // Point.distance; closer ends are left unchanged.
            points.add(points.first())
        }
        return points
    }
}
