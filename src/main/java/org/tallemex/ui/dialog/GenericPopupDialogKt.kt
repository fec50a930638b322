@file:JvmName("GenericPopupDialogKt")

package org.tallemex.ui.dialog

/**
 * If the badge text consists of more than one word, allow up to [maximum] lines.
 * Else, one line.
 */
fun getBadgeMaxLines(text: String, maximum: Int = 2):Int{
    val numWords = text.trim().count { it.isWhitespace() }
    return if (numWords < 1) {
        1
    } else maximum
}
