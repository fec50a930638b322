/*
 * Token kinds for WKT text: numbers, braces, commas and keywords, plus END and UNKNOWN.
 */
package net.elvifen.offline

enum class WktToken {
    END, NUMBER, OPENING_BRACE, CLOSING_BRACE, COMMA, KEYWORD, UNKNOWN
}
