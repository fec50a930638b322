/*
 * Builds popup menus for favorite place and track rows and routes each selection to the matching
 * callback method; with a null callback, selections do nothing.
 */
package org.tallemex.ui.favorites

import android.view.View
import android.widget.PopupMenu
import org.tallemex.R
import org.tallemex.model.Track
import org.tallemex.ui.favorites.tracks.FavoriteTrackCallback

fun View.attachFavoritesPopUpMenu(item: ExtendedFavoritePlace, callback: FavoritePlaceCallback?) {
  val menu = PopupMenu(context, this)
  menu.inflate(R.menu.favorite_place)

  // The share entry stays hidden for places without share text, since onShare would return without
  // sharing them.
  menu.menu.findItem(R.id.share)?.apply {
    isVisible = isShareable(item)
  }

  menu.setOnMenuItemClickListener { menuItem ->
    when (menuItem.itemId) {
      R.id.rename -> callback?.onRename(item)
      R.id.share -> callback?.onShare(item)
      R.id.unlike -> callback?.onUnfavorite(item)
    }
    // Returning false reports the click as not consumed; the menu still closes.
    false
  }
  menu.show()
}

/**
 * The track menu handles only rename and unfavorite, with no share entry.
 */
fun View.attachFavoritesPopUpMenu(item: Track, callback: FavoriteTrackCallback?) {
  val menu = PopupMenu(context, this)
  menu.inflate(R.menu.favorite_track)

  menu.setOnMenuItemClickListener { menuItem ->
    when (menuItem.itemId) {
      R.id.rename -> callback?.onRename(item)
      R.id.unlike -> callback?.onUnfavor(item)
    }
    false
  }
  menu.show()
}

private fun isShareable(item: ExtendedFavoritePlace): Boolean {
  return item.shareText != null
}
