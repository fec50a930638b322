/*
 * List item that carries a plain title string.
 */
package org.tallemex.ui.dialog.ping

data class PingTitleItem(val title: String) : PingChooseCategoryScreen()
