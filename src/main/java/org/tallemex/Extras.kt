/*
 * Holds a shared constant for the widget name string.
 */
package org.tallemex

object Extras {

	const val WIDGET_NAME = "widget"
}
