/*
 * Declares lookup and execution of hidden search commands by their text.
 */
package org.tallemex.components.search

import org.tallemex.model.SearchResultItem

interface CommandComponent {
    fun getAction(command: String): SearchResultItem?
    fun handleCommand(command: String): String?
}
