/*
 * Parse error whose message is the data triple's toString, or "null" when no data is given.
 */
package net.elvifen.offline

class WktParseException(val data: Triple<WktToken, String, Any?>? = null) : RuntimeException(data?.toString() ?: "null")
