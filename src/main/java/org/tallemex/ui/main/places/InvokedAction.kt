/*
 * Sealed base type for invoked actions; it declares no members.
 */
package org.tallemex.ui.main.places

sealed class InvokedAction
