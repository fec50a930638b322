/*
 * Backs the favorites list screens: it passes premium access through as LiveData and writes
 * renames and removals to the repository on the IO dispatcher inside viewModelScope, so pending
 * writes are cancelled when the view model is cleared.
 */
package org.tallemex.ui.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.favorites.FavoritesRepository

class FavoritesListBaseViewModel(
  private val favoritesRepository: FavoritesRepository,
  premiumComponent: PremiumComponent,
) : ViewModel() {

  val isPremium: LiveData<Boolean> = premiumComponent.hasPremiumAccessAtLocation

  fun renameFavorite(item: ExtendedFavoritePlace, name: String?) {
    // For example, null, "" or "   " returns without writing anything.
    if (name.isNullOrBlank()) {
      // not allowed to set name to an empty string
      return
    }
    viewModelScope.launch(Dispatchers.IO) {
      favoritesRepository.renameFavorite(item.uuid, name)
    }
  }

  fun removeFavorite(item: ExtendedFavoritePlace) {
    viewModelScope.launch(Dispatchers.IO) {
      favoritesRepository.removeFavorite(item.uuid)
    }
  }
}
