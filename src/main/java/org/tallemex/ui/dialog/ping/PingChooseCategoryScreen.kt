/*
 * Base type for the kinds of rows the category dialog's list shows.
 */
package org.tallemex.ui.dialog.ping

sealed class PingChooseCategoryScreen()
