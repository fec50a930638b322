/*
 * Supplies the favorites ViewPager2 pages from a fixed three-entry tab table, where each entry
 * pairs a page id with a tab icon, a tab title and the fragment class shown for it. getItemCount
 * and createFragment read the table by position. The configuration strategy gives a
 * TabLayoutMediator the icon and title for that same position. getIndexOfPage maps a page id back
 * to a position, and because every member reads one list, each tab's label stays matched to its
 * page.
 */
package org.tallemex.ui.favorites

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import org.tallemex.R
import org.tallemex.ui.favorites.places.FavoritePlacesListFragment
import org.tallemex.ui.favorites.tours.FavoriteToursListFragment
import org.tallemex.ui.favorites.tracks.FavoriteTracksListFragment

class FavoritesStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    data class TabConfig(
        val id: Int,
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        val fragmentClass: Class<out Fragment>,
    )

    /**
     * List order sets the tab positions, while id is a separate key matched only by
     * getIndexOfPage.
     */
    private val tabConfiguration: List<TabConfig> = listOf(
        TabConfig(
            0,
            R.drawable.ic_favorite_24dp,
            R.string.favorite_layer_places_title,
            FavoritePlacesListFragment::class.java
        ),
        TabConfig(
            1,
            R.drawable.ic_cyclist_24dp,
            R.string.favorite_layer_tours_title,
            FavoriteToursListFragment::class.java
        ),
        TabConfig(
            2,
            R.drawable.ic_track_24dp,
            R.string.favorite_layer_tracks_title,
            FavoriteTracksListFragment::class.java
        ),
    )

    override fun getItemCount(): Int = tabConfiguration.size

    override fun createFragment(position: Int): Fragment {
        // Creates the page through reflection with the class's no-argument constructor, so each
        // listed fragment class must have one.
        return tabConfiguration[position].fragmentClass.newInstance()
    }

    /**
     * Each read builds a new strategy, which looks up the entry at the position the mediator
     * passes in.
     */
    val configuration: TabLayoutMediator.TabConfigurationStrategy
        get() = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.setIcon(tabConfiguration[position].iconRes)
            tab.setText(tabConfiguration[position].titleRes)
        }

    /**
     * Page 2 gives index 2, while an unknown page 5 makes indexOfFirst return -1, which takeIf
     * turns into null.
     */
    fun getIndexOfPage(page: Int): Int? =
        tabConfiguration.indexOfFirst { it.id == page }.takeIf { it >= 0 }
}
