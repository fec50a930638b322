/*
 * Describes the navigation action from the area selector to the search screen, which callers can
 * only get through the companion factory because both constructors are private.
 */
package org.tallemex.ui.offline_maps.activity

import android.os.Bundle
import androidx.navigation.NavDirections
import org.tallemex.R

class AreaSelectorFragmentDirections private constructor() {
  private data class ActionAreaSelectorFragmentToSearchFragment2(
    val searchTerm: String? = null,
    val calledFromNavigation: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_areaSelectorFragment_to_searchFragment2

    /**
     * The Bundle is rebuilt on every read, and a null searchTerm is still stored under its key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchTerm", this.searchTerm)
        result.putBoolean("calledFromNavigation", this.calledFromNavigation)
        return result
      }
  }

  companion object {
    fun actionAreaSelectorFragmentToSearchFragment2(searchTerm: String? = null,
        calledFromNavigation: Boolean = false): NavDirections =
        ActionAreaSelectorFragmentToSearchFragment2(searchTerm, calledFromNavigation)
  }
}
