/*
 * Section header row that carries the string resource id for its title.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.annotation.StringRes

class MapsFreeAndSponsoredSectionTitle(@StringRes val title: Int) : MapsFreeAndSponsoredScreenItems()
